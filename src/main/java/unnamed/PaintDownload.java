package unnamed;

import com.torbedor.iReader.app.PATH;

import clouddownload.DownloadInfo2;
import clouddownload.Downloader;

/**
 * The comic ("paint") chapter download. {@link PaintTaskQueue} holds one {@link PaintTask} per
 * chapter of a book and {@link DownloadTaskManager} one queue per book; the batch download screen
 * lists them (CartoonDownloadingModel) and reads their {@link DownloadInfo2} for the progress.
 */
public class PaintDownload {

    /**
     * Downloads one comic chapter's header into its paint path (the folder PaintTaskQueue and
     * the reader test for the chapter on the device), resuming through a temp file. The state
     * changes go to the comic screens as DownloadTaskManager messages: downloading (910006),
     * stopped (910005) and completed (910004); after a finished or failed chapter the book's queue
     * starts its next waiting one.
     */
    public static class PaintTask extends Downloader implements Comparable<PaintTask> {
        public final String bookId;
        /** The chapter id; the queue's key and the chapter's position in the comic. */
        public final int taskId;
        /** Where the chapter lands: its header file, which the reader reads. */
        public final String fileName;
        /** The chapter's download url, kept in PaintCache so that the task can be made again. */
        public final String content;
        public String chapterName;
        public String bookName;
        /** Set on the task that should start at once when its batch is queued. */
        public boolean autoStart;

        public PaintTask(String bookId, int taskId, String chapterName, String url) {
            this.bookId = bookId;
            this.taskId = taskId;
            this.chapterName = chapterName;
            this.content = url;
            this.fileName = PATH.getCartoonPaintHeadPath(bookId, String.valueOf(taskId));
            mDownloadInfo = new DownloadInfo2(fileName, url, 0, true, true);
        }

        public DownloadInfo2 getInfo() {
            return mDownloadInfo;
        }

        public String getUrl() {
            return content;
        }

        public void setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
        }

        @Override
        public void start() {
            super.start();
            DownloadTaskManager.getInstance().notifyItemUpdated(this);
        }

        /** Queued behind the running task: stops any transfer, keeps the partial file. */
        public void toWaiting() {
            waiting();
        }

        @Override
        public void pause() {
            super.pause();
            DownloadTaskManager.getInstance().notifyStopped(this);
        }

        /** A failed chapter is paused and the book's next waiting chapter goes on. */
        @Override
        public void pauseOnError() {
            super.pauseOnError();
            DownloadTaskManager.getInstance().notifyStopped(this);
            DownloadTaskManager.getInstance().stopTask(bookId);
        }

        /** The book's next waiting chapter goes on whether or not a comic screen gets the message. */
        @Override
        public void markFinished() {
            super.markFinished();
            DownloadTaskManager.getInstance().notifyCompleted(this);
            DownloadTaskManager.getInstance().stopTask(bookId);
        }

        /** By book, then by chapter id, so each book's chapters download in order. */
        @Override
        public int compareTo(PaintTask other) {
            int byBook = String.valueOf(bookId).compareTo(String.valueOf(other.bookId));
            return byBook != 0 ? byBook : Integer.compare(taskId, other.taskId);
        }
    }
}
