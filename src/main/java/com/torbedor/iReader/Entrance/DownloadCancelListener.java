/*
 * Cancel hook for the progress dialog that handleCommand shows. Cancelling stops that dialog's
 * NetRequest and also calls cancelAll on ReadOrderTaskManager.
 */
package com.torbedor.iReader.Entrance;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.NetRequest;

import unnamed.ReadOrderTaskManager;

public final class DownloadCancelListener implements APP.CancelCallback {
    public final NetRequest downloadTask;

    public DownloadCancelListener(NetRequest downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onCancel(Object obj) {
        downloadTask.cancel();
        ReadOrderTaskManager.getInstance().cancelAll();
    }
}
