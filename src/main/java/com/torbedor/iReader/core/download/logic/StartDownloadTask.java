/*
 * Runnable that asks the item's own DownloadTask for one chapter's media, tagged "down", and
 * routes the reply to the manager's chapter action listener.
 */
package com.torbedor.iReader.core.download.logic;

public class StartDownloadTask implements Runnable {

    private final BatchDownloaderManager manager;
    private final ChapterDownloadItem item;

    public StartDownloadTask(BatchDownloaderManager manager, ChapterDownloadItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        item.getDownloadTask().request(false, item.chapterId, "down", 5,
                BatchDownloaderManager.getChapterActionListener(manager));
    }
}
