package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.APP;

/**
 * Helpers of the file downloads' screens.
 */
public final class DownloadUtil {

    private DownloadUtil() {
    }

    /**
     * Tells the screen in front that the record changed (installed, uninstalled, ...), with the
     * same message that {@link FileDownloadManager} sends for download progress.
     */
    public static void refresh(DownloadTask task) {
        if (task != null) {
            APP.sendMessage(FileDownloadManager.MSG_TASK_UPDATE, task);
        }
    }
}
