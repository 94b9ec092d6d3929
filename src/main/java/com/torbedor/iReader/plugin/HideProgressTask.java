/*
 * Main-thread step that UninstallThread posts when it finishes: it closes the progress dialog and
 * refreshes the download entry of that thread's task.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadUtil;

public class HideProgressTask implements Runnable {
    public final UninstallThread uninstallThread;

    public HideProgressTask(final UninstallThread uninstallThread) {
        this.uninstallThread = uninstallThread;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
        DownloadUtil.refresh(this.uninstallThread.task);
    }
}
