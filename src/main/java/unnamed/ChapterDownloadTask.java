/*
 * A Runnable that delays a chapter-pack download. It captures every argument of the call when
 * constructed, and run() passes them to ChapterOrderDispatcher.forwardChapPackDownload, so the
 * work happens on whatever thread or queue later runs the task.
 */
package unnamed;

import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;

public class ChapterDownloadTask implements Runnable {

    public final ChapterOrderDispatcher downloader;
    public final BookCatalog catalog;
    public final int chapterIndex;
    public final ChapPackFeeInfo packFeeInfo;
    public final ResultCallback23 callback;
    public final ChapPackDownloadTask.ProgressListener listener;

    public ChapterDownloadTask(ChapterOrderDispatcher downloader, BookCatalog catalog, int chapterIndex,
                               ChapPackFeeInfo packFeeInfo, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener listener) {
        this.downloader = downloader;
        this.catalog = catalog;
        this.chapterIndex = chapterIndex;
        this.packFeeInfo = packFeeInfo;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The fourth argument is always null from this task; every other argument is a captured
        // field passed unchanged.
        ChapterOrderDispatcher.forwardChapPackDownload(downloader,catalog, chapterIndex, null, packFeeInfo, callback, listener);
    }
}
