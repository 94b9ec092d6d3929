/*
 * Runnable that starts the chapter download for the item's download key, then sends app message
 * 112 carrying that same key.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class DownloadStartTask implements Runnable {
    public final DownloadTasks.DownloadItem info;

    public DownloadStartTask(DownloadTasks.DownloadItem info) {
        this.info = info;
    }

    @Override
    public void run() {
        ChapterDownloadQueue.getInstance().startDownload(this.info.mDownloadInfo.downloadKey);
        APP.sendMessage(112, this.info.mDownloadInfo.downloadKey);
    }
}
