package com.torbedor.iReader.plugin;

/**
 * Calls the listener directly on the thread that runs this; the loading flag is cleared on every
 * exit.
 */
public class PluginInstallRunnable implements Runnable {
    public final InstallCallback listener;
    public final ClubFeeResult plugin;

    public PluginInstallRunnable(ClubFeeResult clubFeeResult, InstallCallback installCallback) {
        this.plugin = clubFeeResult;
        this.listener = installCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A plugin that is already loaded skips all checks and goes straight to onLoaded.
        if (!MonitorInitRunnable.isPluginLoaded(this.plugin.pluginId)) {
            if (PluginManager.getDefaultPlugin().get(this.plugin.pluginId) != null) {
                // Plugins with a default version are reinstalled from the default copy when the
                // check fails; others report onError.
                if (!this.plugin.isInstall(((Double) PluginManager.getDefaultPlugin().get(this.plugin.pluginId)).doubleValue(), true)) {
                    this.plugin.installDefault();
                }
            } else if (!this.plugin.isInstall(0.0d, true)) {
                InstallCallback installCallback2 = this.listener;
                if (installCallback2 != null) {
                    installCallback2.onError();
                }
                ClubFeeResult.setLoading(this.plugin, false);
                return;
            }
            if (!this.plugin.initPlugin()) {
                InstallCallback installCallback3 = this.listener;
                if (installCallback3 != null) {
                    installCallback3.onInitFailed();
                }
                ClubFeeResult.setLoading(this.plugin, false);
                return;
            }
        }
        InstallCallback installCallback4 = this.listener;
        if (installCallback4 != null) {
            // null means no class was loaded here; only the plugin is ready.
            installCallback4.onLoaded(null);
        }
        ClubFeeResult.setLoading(this.plugin, false);
    }
}
