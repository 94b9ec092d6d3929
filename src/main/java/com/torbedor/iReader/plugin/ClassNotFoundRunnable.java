/*
 * Reports a failed class lookup from PluginClassLoadRunnable: posted to the app handler, it calls
 * the listener's onFinish and then onError, in that order.
 */
package com.torbedor.iReader.plugin;

public class ClassNotFoundRunnable implements Runnable {
    public final PluginClassLoadRunnable loadRunnable;

    public ClassNotFoundRunnable(PluginClassLoadRunnable pluginClassLoadRunnable) {
        this.loadRunnable = pluginClassLoadRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.listener.onFinish();
        this.loadRunnable.listener.onError();
    }
}
