/*
 * Handles the result of a chapter download run by a ChapPackDownloadTask. On success it updates
 * the downloader's chapter index and progress, requeues sync-mode tasks and may ask the reader to
 * open the chapter. On failure it removes the task from the ReadOrderTaskManager queue. Every
 * outcome ends with an app message that carries the book path and a success flag.
 */
package unnamed;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackDownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

import java.util.List;

public class ChapterDownloadCallback implements ResultCallback23 {

    public final ChapPackDownloadTask downloader;
    public final ChapPackDownloadInfo.ChapDownloadInfo chapterInfo;
    public final List chapterList;
    public final ChapDownloadTask readerHelper;
    public final DownloadInfo downloadInfo;

    public ChapterDownloadCallback(ChapPackDownloadTask downloader, ChapPackDownloadInfo.ChapDownloadInfo chapterInfo, List chapterList, ChapDownloadTask readerHelper, DownloadInfo downloadInfo) {
        this.downloader = downloader;
        this.chapterInfo = chapterInfo;
        this.chapterList = chapterList;
        this.readerHelper = readerHelper;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean isSuccess, Object data) {
        // The dialog stays up only when the downloader is in sync mode and the current activity is
        // the TXT book browser. Every other case hides it, including when there is no current
        // activity.
        if (!downloader.syncMode || APP.getCurrActivity() == null ||
                !(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT)) {
            APP.hideProgressDialog();
        }

        // The cancelled flag is set for both success and failure, before any other state changes.
        downloader.cancelled = true;
        if (isSuccess) {
            // The next index is the one after the finished chapter; for example, chapterId 7 gives
            // 8. It is copied into progress before the listener is told.
            downloader.currentIndex = chapterInfo.chapterId + 1;
            if (downloader.progress != null) {
                downloader.progress.currentIndex = chapterInfo.chapterId + 1;
                if (downloader.progressListener != null) {
                    downloader.progressListener.onEventProgress(downloader.progress,
                            downloader.progressDialogShown);
                }
            }
            if (downloader.syncMode) {
                // Sync mode moves the index back to the finished chapterId, replacing the +1 set
                // above, before the task is cancelled and queued again.
                downloader.currentIndex = chapterInfo.chapterId;
                downloader.cancel();
                // 同步模式再次执行Task
                ReadOrderTaskManager.getInstance().enqueueTask(downloader);
            }
            // The release runs in sync mode, or for a single-chapter list while the progress
            // dialog is shown.
            if (downloader.syncMode || (downloader.progressDialogShown && chapterList.size() == 1)) {
                ChapPackDownloadTask.invokeReleaseTask(downloader);
            }

            // Task type 3 also asks the reader to open the downloaded chapter, using
            // readerHelper's file path.
            if (downloader.getTaskType() == 3) {
                ChapterDownloadQueue.sendOpenChapterMessage(readerHelper.getFilePath(), chapterInfo.chapterId, true);
            }
        } else {
            // On failure the task is taken out of the queue and the downloader is reset through
            // onFailed (which reports the failure).
            ReadOrderTaskManager.getInstance().removeTask(downloader);
            downloader.onFailed();
        }

        Message message = Message.obtain();
        message.what = 920001;
        // The payload is the book's serialized-epub directory with the book name appended; arg1 is
        // 1 on success and 0 on failure.
        message.obj = PATH.getSerializedEpubBookDir(downloadInfo.bookId) + downloadInfo.bookName;

        message.arg1 = isSuccess ? 1 : 0;
        APP.sendMessage(message);
    }
}
