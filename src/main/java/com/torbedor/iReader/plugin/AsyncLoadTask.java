package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.IreaderApplication;

import unnamed.InstallCallback;

/**
 * Loads a plug-in's entry class off the main thread (see {@link ZipPluginInstaller#loadAsync}):
 * a plug-in that is not installed (or fails its check) reports finish and init failure, else its
 * class is loaded through the host and reported.
 */
public class AsyncLoadTask implements Runnable {

    public final ZipPluginInstaller plugin;
    public final InstallCallback callback;
    public final PluginHost host;

    public AsyncLoadTask(ZipPluginInstaller plugin, InstallCallback callback, PluginHost host) {
        this.plugin = plugin;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        if (!plugin.isInstall(0d, true)) {
            if (callback != null) {
                IreaderApplication.getInstance().getHandler().post(new PluginReloadRunnable(this));
            }
            return;
        }
        ZipPluginInstaller.loadPluginClass(plugin, host, callback);
    }
}
