/*
 * Handler-posted step that opens the plug-in 'uninstalling' progress dialog; PluginInstallManager
 * posts it before starting an uninstall that asks for progress.
 */
package com.torbedor.iReader.plugin;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class UninstallProgressTask implements Runnable {
    public final PluginInstallManager manager;

    public UninstallProgressTask(final PluginInstallManager pluginInstallManager) {
        this.manager = pluginInstallManager;
    }

    @Override
    public void run() {
        APP.showProgressDialog(APP.getString(R.string.plugin_uninstalling));
    }
}
