/*
 * Posted when PluginClassLoadRunnable finds the plugin not installed; it calls the listener's
 * onFinish and then onNotInstalled on the handler's thread.
 */
package com.torbedor.iReader.plugin;

public class PluginInstallFailRunnable implements Runnable {
    public final PluginClassLoadRunnable loadRunnable;

    public PluginInstallFailRunnable(PluginClassLoadRunnable pluginClassLoadRunnable) {
        this.loadRunnable = pluginClassLoadRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.listener.onFinish();
        this.loadRunnable.listener.onNotInstalled();
    }
}
