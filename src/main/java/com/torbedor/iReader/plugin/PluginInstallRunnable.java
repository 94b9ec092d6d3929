/*
 * Makes sure a plugin is installed and initialised, then tells the listener directly on the
 * calling thread, without posting. A plugin already loaded in PluginHost goes straight to
 * onLoaded. Otherwise the default-list or digest-checked install check runs and then initPlugin,
 * as in the class-loading path, with onError or onInitFailed on failure. Each of the three exit
 * paths clears the installer's flag through setInstalled(false).
 */
package com.torbedor.iReader.plugin;

import unnamed.InstallCallback;

public class PluginInstallRunnable implements Runnable {
    public final InstallCallback listener;
    public final ZipPluginInstaller plugin;

    public PluginInstallRunnable(ZipPluginInstaller plugin, InstallCallback installCallback) {
        this.plugin = plugin;
        this.listener = installCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!PluginHost.isPluginLoaded(this.plugin.pluginId)) {
            if (PluginManager.getDefaultPlugin().get(this.plugin.pluginId) != null) {
                if (!this.plugin.isInstall(((Double) PluginManager.getDefaultPlugin().get(this.plugin.pluginId)).doubleValue(), true)) {
                    this.plugin.installDefault();
                }
            } else if (!this.plugin.isInstall(0.0d, true)) {
                InstallCallback installCallback2 = this.listener;
                if (installCallback2 != null) {
                    installCallback2.onError();
                }
                ZipPluginInstaller.setInstalled(this.plugin, false);
                return;
            }
            if (!this.plugin.initPlugin()) {
                InstallCallback installCallback3 = this.listener;
                if (installCallback3 != null) {
                    installCallback3.onInitFailed();
                }
                ZipPluginInstaller.setInstalled(this.plugin, false);
                return;
            }
        }
        InstallCallback installCallback4 = this.listener;
        if (installCallback4 != null) {
            // No class is loaded on this path, so onLoaded always receives null.
            installCallback4.onLoaded(null);
        }
        ZipPluginInstaller.setInstalled(this.plugin, false);
    }
}
