/*
 * Handles the footer events of the dialog shown by WifiTtsDialogRunnable. Events 1 and 12 end the
 * request by calling the task's onFinish when a callback exists. Event 11 sets APP.mIsWifiPlay and
 * starts loading the plugin class with the task's plugin, host and callback. All other event codes
 * are ignored.
 */
package com.torbedor.iReader.plugin;

import unnamed.InstallCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class WifiTtsDialogListener implements IDefaultFooterListener {
    public final WifiTtsDialogRunnable dialogRunnable;

    public WifiTtsDialogListener(WifiTtsDialogRunnable wifiTtsDialogRunnable) {
        this.dialogRunnable = wifiTtsDialogRunnable;
    }

    @Override // com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener
    public void onEvent(int i2, Object obj) {
        if (i2 == 1 || i2 == 12) {
            InstallCallback installCallback = this.dialogRunnable.loadTask.callback;
            if (installCallback == null) {
                return;
            }
            installCallback.onFinish();
            return;
        }
        if (i2 == 11) {
            APP.mIsWifiPlay = true;
            AsyncLoadTask asyncLoadTask = this.dialogRunnable.loadTask;
            ZipPluginInstaller.loadPluginClass(asyncLoadTask.plugin, asyncLoadTask.host, asyncLoadTask.callback);
        }
    }
}
