/*
 * Runnable that runs after a chapter download task. It drops the downloaded file from
 * ChapterDownloadQueue and starts the next waiting task. Then, if the task needs follow-up, it
 * reports on the task's target path or broadcasts the downloaded path.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

public class DownloadCleanupTask implements Runnable {

    public final FileDownloader.DownloadTask task;

    public DownloadCleanupTask(FileDownloader.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Removal by path happens only when the file exists on disk, but the next waiting task is
        // started in every case.
        if (FILE.isExist(task.mDownloadInfo.filePath)) {
            ChapterDownloadQueue.getInstance().removeByPath(task.mDownloadInfo.filePath);
        }
        ChapterDownloadQueue.getInstance().startNextWaitingTask();
        if (!FileDownloader.DownloadTask.needsFollowUp(task)) {
            return;
        }
        // A null or empty target path falls to the else branch, which sends message 111 with the
        // downloaded path only if that file exists.
        if (FileDownloader.DownloadTask.getTargetPath(task) != null && FileDownloader.DownloadTask.getTargetPath(task).length() > 0) {
            if (FILE.isExist(FileDownloader.DownloadTask.getTargetPath(task))) {
                FileDownloader.DownloadTask.onTargetExists(task);
            } else {
                FileDownloader.DownloadTask.onTargetMissing(task);
            }
        } else {
            if (FILE.isExist(task.mDownloadInfo.filePath)) {
                APP.sendMessage(111, task.mDownloadInfo.filePath);
            }
        }
    }
}
