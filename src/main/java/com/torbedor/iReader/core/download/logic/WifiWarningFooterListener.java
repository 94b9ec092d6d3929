/*
 * Handles the Wi-Fi warning dialog's buttons. Continue sets the shared confirmed flag, which keeps
 * the dismiss listener from stopping downloads, and turns on mobile downloads globally. It then
 * runs onConfirm, or only shows a failure toast when there is no network.
 */
package com.torbedor.iReader.core.download.logic;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class WifiWarningFooterListener implements IDefaultFooterListener {
    private final WifiWarningDialogTask parentTask;

    public WifiWarningFooterListener(WifiWarningDialogTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onEvent(int which, Object tag) {
        // 12 stops all downloads, 11 continues downloading over the current network
        if (which == 12) {
            parentTask.manager.stopAllDownloads();
        } else if (which == 11) {
            // The flag is set first, so a dismiss that follows sees the confirmation.
            parentTask.confirmed[0] = true;
            // Mobile downloads are allowed even when no network is available and onConfirm is not
            // run.
            BatchDownloaderManager.setMobileDownloadAllowed(true);
            // -1 means there is no network connection
            if (Device.getNetType() == -1) {
                APP.showToast(R.string.reminder_update_fail);
            } else if (parentTask.onConfirm != null) {
                parentTask.onConfirm.run();
            }
        }
    }
}
