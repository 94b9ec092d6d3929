package com.torbedor.iReader.plugin;

import unnamed.InstallCallback;

public class PluginCheckRunnable implements Runnable {
    public final InstallCallback callback;
    public final ZipPluginInstaller installer;

    public PluginCheckRunnable(ZipPluginInstaller zipPluginInstaller, InstallCallback installCallback) {
        this.installer = zipPluginInstaller;
        this.callback = installCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // onError is always sent; onFinish comes before it only when the installer reports
        // installed.
        boolean isInstalled = ZipPluginInstaller.isInstalled(this.installer);
        if (isInstalled) {
            this.callback.onFinish();
        }
        this.callback.onError();
    }
}
