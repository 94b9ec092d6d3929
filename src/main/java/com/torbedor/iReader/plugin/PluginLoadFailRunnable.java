/*
 * Posted when initPlugin fails during class loading; it calls the listener's onFinish and then
 * onInitFailed, in that order, on the handler's thread.
 */
package com.torbedor.iReader.plugin;

public class PluginLoadFailRunnable implements Runnable {
    public final PluginClassLoadRunnable loadRunnable;

    public PluginLoadFailRunnable(PluginClassLoadRunnable pluginClassLoadRunnable) {
        this.loadRunnable = pluginClassLoadRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.listener.onFinish();
        this.loadRunnable.listener.onInitFailed();
    }
}
