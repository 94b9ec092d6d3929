/*
 * Shows a warning dialog on the current activity when a download would run off Wi-Fi, and wires
 * its two listeners back to this task. The footer listener may set confirmed[0] and run onConfirm.
 * The dismiss listener stops all downloads unless confirmed[0] is already set. confirmed is a
 * one-element array, so both listeners read and write the same flag.
 */
package com.torbedor.iReader.core.download.logic;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;

public class WifiWarningDialogTask implements Runnable {

    public final BatchDownloaderManager manager;
    public final boolean[] confirmed;
    public final Runnable onConfirm;

    public WifiWarningDialogTask(BatchDownloaderManager manager, boolean[] confirmed, Runnable onConfirm) {
        this.manager = manager;
        this.confirmed = confirmed;
        this.onConfirm = onConfirm;
    }

    @Override
    public void run() {
        // When the current activity is missing or not an ActivityBase, no dialog is shown and
        // neither listener is installed.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController()
                    .setListenerResult(new WifiWarningFooterListener(this));
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController()
                    .setDismissListener(new WifiWarningDismissListener(this));
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController()
                    .showDialog(APP.getCurrActivity(), APP.getString(R.string.warn_network_not_wifi),
                            APP.getString(R.string.ask_tital), "取消", "继续下载", true, true);
        }
    }
}
