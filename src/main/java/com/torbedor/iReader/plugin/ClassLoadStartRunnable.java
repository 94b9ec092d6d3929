/*
 * Posted to the application handler by PluginClassLoadRunnable as its first step, so the
 * listener's onStart runs on that handler's thread.
 */
package com.torbedor.iReader.plugin;

public class ClassLoadStartRunnable implements Runnable {
    public final PluginClassLoadRunnable loadRunnable;

    public ClassLoadStartRunnable(PluginClassLoadRunnable pluginClassLoadRunnable) {
        this.loadRunnable = pluginClassLoadRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.listener.onStart();
    }
}
