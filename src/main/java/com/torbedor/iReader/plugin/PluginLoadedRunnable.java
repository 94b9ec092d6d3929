/*
 * Posted after PluginClassLoadRunnable loads the plugin's entry class; it hands that class to the
 * listener's onLoaded on the handler's thread, with no onFinish call first.
 */
package com.torbedor.iReader.plugin;

public class PluginLoadedRunnable implements Runnable {
    public final Class loadedClass;
    public final PluginClassLoadRunnable loadRunnable;

    public PluginLoadedRunnable(PluginClassLoadRunnable pluginClassLoadRunnable, Class cls) {
        this.loadRunnable = pluginClassLoadRunnable;
        this.loadedClass = cls;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.listener.onLoaded(this.loadedClass);
    }
}
