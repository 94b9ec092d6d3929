package com.torbedor.iReader.core.download.logic;

/**
 * What a chapter download ({@link ChapterDownloadItem}) reports while it runs: started, paused,
 * stopped (done or given up) and failed with a status code.
 */
public interface TaskStateCallback {

    void onTaskStart(ChapterDownloadItem item);

    void onTaskPause(ChapterDownloadItem item);

    void onTaskStop(ChapterDownloadItem item);

    void onTaskError(int bookId, int chapterId, int status, Exception e);
}
