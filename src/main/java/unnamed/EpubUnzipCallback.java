/*
 * Handles the end of an unzip step for a ChapDownloadTask by comparing the finished archive's path
 * with the task's resource path, book file path and pre-resource path. A finished resource archive
 * is renamed to a path built from the book id and the version that core.getSerialEpubPubResVersion
 * reads from it. A finished book file opens the book. A finished pre-resource archive is unzipped;
 * then the resource is renamed, order tasks with certain statuses are removed and the book is
 * opened. Every success path ends in triggerChildCompleted, except a failed pre-resource unzip,
 * which calls onFailed instead.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class EpubUnzipCallback implements ResultCallback23  {
    public final String zipResPathName;
    public final ChapDownloadTask task;

    public EpubUnzipCallback(ChapDownloadTask task, String zipResPathName) {
        this.task = task;
        this.zipResPathName = zipResPathName;
    }

    @Override
    public void onResult(ObservableNotifier observableNotifier, boolean success, Object result) {
        if(success) {
            // The path equality tests decide which archive this callback belongs to; more than one
            // block runs if the task's paths are equal to each other.
            if(ChapDownloadTask.getResPath(this.task) != null && ChapDownloadTask.getResPath(this.task).equals(this.zipResPathName)) {
                int resVersion = core.getSerialEpubPubResVersion(ChapDownloadTask.getResPath(this.task));
                String pathName = PATH.getSerializedEpubResPathName(ChapDownloadTask.getDownloadInfo(this.task).bookId, resVersion);
                FILE.rename(ChapDownloadTask.getResPath(this.task), pathName);
            }
            // The book is opened only when a catalog exists and the task is not set to skip
            // downloads.
            if(ChapDownloadTask.getCatalog(this.task) != null && ChapDownloadTask.getBookFilePath(this.task) != null && ChapDownloadTask.getBookFilePath(this.task).equals(this.zipResPathName) && !ChapDownloadTask.isSkipDownloads(this.task)) {
                BookOpener2.openBook(ChapDownloadTask.getCatalog(this.task), ChapDownloadTask.getDownloadInfo(this.task), null);
            }
            if(ChapDownloadTask.getPreResPath(this.task) != null && ChapDownloadTask.getPreResPath(this.task).equals(this.zipResPathName)) {
                boolean unZipSuccess = BookOpener2.unzipRes(ChapDownloadTask.getDownloadInfo(this.task).bookId, ChapDownloadTask.getPreResPath(this.task), ChapDownloadTask.getBookFilePath(this.task));
                if(!unZipSuccess) {
                    // Returns before triggerChildCompleted, so the task is reported as failed, not
                    // completed.
                    this.task.onFailed("unZipSuccess=" + unZipSuccess + ",preZipResPathName=" + ChapDownloadTask.getPreResPath(this.task));
                    return;
                }

                if(ChapDownloadTask.getResPath(this.task) != null) {
                    int version = core.getSerialEpubPubResVersion(ChapDownloadTask.getResPath(this.task));
                    String pathName = PATH.getSerializedEpubResPathName(ChapDownloadTask.getDownloadInfo(this.task).bookId, version);
                    FILE.rename(ChapDownloadTask.getResPath(this.task), pathName);
                }
                if(ChapDownloadTask.getBookFilePath(this.task) != null) {
                    if(ReadOrderTaskManager.getInstance().getConfig().containsTask(ChapDownloadTask.getBookFilePath(this.task))) {
                        clouddownload.DownloadInfo2 downloadInfo = ReadOrderTaskManager.getInstance().getConfig().getTask(ChapDownloadTask.getBookFilePath(this.task)).mDownloadInfo;
                        if(downloadInfo != null) {
                            int status = downloadInfo.status;
                            switch(status) {
                            // Statuses -1 and 4 drop the task from the order config map and delete
                            // the book record, then fall through to the shared break; other
                            // statuses leave both in place.
                            case -1:
                            case 4:
                                ReadOrderTaskManager.getInstance().getConfig().removeFromMap(ChapDownloadTask.getBookFilePath(this.task));
                                DBAdapter.getInstance().deleteBook(ChapDownloadTask.getBookFilePath(this.task));
                            case 0:
                            case 1:
                            case 2:
                            default:
                                break;
                            }
                        }
                    }
                    if(ChapDownloadTask.getCatalog(this.task) != null && !ChapDownloadTask.isSkipDownloads(this.task)) {
                        BookOpener2.openBook(ChapDownloadTask.getCatalog(this.task), ChapDownloadTask.getDownloadInfo(this.task), null);
                    }
                }
            }
            ChapDownloadTask.triggerChildCompleted(this.task);
        } else {
            // The result object of the failed step is passed to onFailed as is.
            this.task.onFailed(result);
        }
    }
}
