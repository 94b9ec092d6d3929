/*
 * Runnable that removes a chapter task's entry, keyed by its original path, from
 * ChapterDownloader's map and then starts the next download.
 */
package unnamed;

public class DownloadRemoveTask implements Runnable {

    public final DownloadTasks.ChapterDownloadTask item;

    public DownloadRemoveTask(DownloadTasks.ChapterDownloadTask item) {
        this.item = item;
    }

    @Override
    public void run() {
        ChapterDownloader.getInstance().removeFromMap(this.item.mDownloadInfo.originalPath);
        ChapterDownloader.getInstance().startNextDownload();
    }
}
