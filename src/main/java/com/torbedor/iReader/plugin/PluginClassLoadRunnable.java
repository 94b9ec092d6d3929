/*
 * Loads a plugin's entry class in the background and reports each stage by posting small runnables
 * to the application handler. It posts the start notice, makes sure the plugin is installed,
 * initialises it, then loads the class named in the meta through the host's app class loader. A
 * plugin in the default list is checked at the version that list gives and is installed from the
 * bundled default when the check fails; any other plugin must already pass the digest-checked
 * install check. Each outcome has its own runnable: not installed, init failed, class loaded or
 * class not found, and each is posted only when a listener exists.
 */
package com.torbedor.iReader.plugin;

import unnamed.InstallCallback;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

public class PluginClassLoadRunnable implements Runnable {
    public final InstallCallback listener;
    public final ZipPluginInstaller plugin;
    public final PluginHost pluginManager;

    public PluginClassLoadRunnable(ZipPluginInstaller plugin, InstallCallback installCallback, PluginHost host) {
        this.plugin = plugin;
        this.listener = installCallback;
        this.pluginManager = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        InstallCallback installCallback = this.listener;
        IreaderApplication.getInstance().getHandler().post(new ClassLoadStartRunnable(this));
        if (PluginManager.getDefaultPlugin().get(this.plugin.pluginId) != null) {
            // The default map supplies the required version, and the check also verifies digests;
            // whatever installDefault does, the code goes on to initPlugin.
            if (!this.plugin.isInstall(((Double) PluginManager.getDefaultPlugin().get(this.plugin.pluginId)).doubleValue(), true)) {
                this.plugin.installDefault();
            }
        } else if (!this.plugin.isInstall(0.0d, true)) {
            if (installCallback != null) {
                IreaderApplication.getInstance().getHandler().post(new PluginInstallFailRunnable(this));
                return;
            }
            return;
        }
        if (!this.plugin.initPlugin()) {
            if (installCallback != null) {
                IreaderApplication.getInstance().getHandler().post(new PluginLoadFailRunnable(this));
                return;
            }
            return;
        }
        try {
            Class<?> loadClass = this.pluginManager.getAPPContext().getClassLoader().loadClass(this.plugin.readPluginInfo().className);
            if (installCallback != null) {
                IreaderApplication.getInstance().getHandler().post(new PluginLoadedRunnable(this, loadClass));
            }
        } catch (ClassNotFoundException e2) {
            LOG.E("log", e2.getMessage());
            if (installCallback != null) {
                IreaderApplication.getInstance().getHandler().post(new ClassNotFoundRunnable(this));
            }
        }
    }
}
