package unnamed;

import com.torbedor.iReader.core.serializedEpub.bean.ChapPackDownloadInfo;

public class ChapterDownloadCallback2 implements ResultCallback23 {

    /**
     * Parent task
     */
    public final ChapPackDownloadTask task;
    /**
     * Parent task's current chapterInfo
     */
    public final ChapPackDownloadInfo.ChapDownloadInfo chapterInfo;

    public ChapterDownloadCallback2(final ChapPackDownloadTask task, final ChapPackDownloadInfo.ChapDownloadInfo chapterInfo) {
        this.task = task;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public void onResult(final ObservableNotifier absBook, final boolean successful, final Object msg) {
        // Without a progress object, nothing is updated or reported.
        if (task.progress != null) {
            // progress moves on to the chapter after this one
            task.progress.currentIndex = (chapterInfo.chapterId + 1);
            // currentIndex advances even when the download failed. The listener is only told
            // about successful results.
            final ChapPackDownloadTask.ProgressListener progressListener = task.progressListener;
            if (progressListener != null && successful) {
                progressListener.onEventProgress(task.progress, false);
            }
        }
    }
}
