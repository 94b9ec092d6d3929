/*
 * Captures a chapter's index, id, fee info and two callbacks so that a chapter-pack download order
 * can run later, on whatever executes this Runnable. run hands everything to
 * ChapterOrderDispatcher.forwardChapPackDownload together with the dispatcher it was given.
 */
package unnamed;

import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;

public class ChapterPurchaseTask implements Runnable {
    public final ChapterOrderDispatcher downloader;
    public final int chapterIndex;
    public final String chapterId;
    public final ChapPackFeeInfo feeInfo;
    public final ResultCallback23 listener;
    public final ChapPackDownloadTask.ProgressListener callback;

    public ChapterPurchaseTask(ChapterOrderDispatcher downloader, int chapterIndex, String chapterId, ChapPackFeeInfo feeInfo, ResultCallback23 listener, ChapPackDownloadTask.ProgressListener callback) {
        this.downloader = downloader;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.feeInfo = feeInfo;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The second argument is always passed as null from this task.
        ChapterOrderDispatcher.forwardChapPackDownload(downloader, null, chapterIndex, chapterId, feeInfo, listener, callback);
    }

}
