/*
 * Stops every download when the Wi-Fi warning dialog closes without the continue choice, judged by
 * the task's shared confirmed flag.
 */
package com.torbedor.iReader.core.download.logic;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.IDismissListener;

public class WifiWarningDismissListener implements IDismissListener {
    private final WifiWarningDialogTask wifiTask;

    public WifiWarningDismissListener(WifiWarningDialogTask wifiTask) {
        this.wifiTask = wifiTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog, Object tag) {
        if (!wifiTask.confirmed[0]) {
            wifiTask.manager.stopAllDownloads();
        }
    }
}
