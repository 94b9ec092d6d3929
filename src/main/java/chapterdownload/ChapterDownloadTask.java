package chapterdownload;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import clouddownload.Downloader;
import unnamed.BookDownloader;
import com.torbedor.iReader.JNI.engine.ZLError;

/**
 * A chapter pack: the chapters startIndex..endIndex (0-based) of a book in one file, downloaded
 * by {@link BookDownloader} to the pack path and, once there, appended to the book file. The
 * task is keyed in BookDownloader by the pack path (the info's originalPath).
 */
public class ChapterDownloadTask extends Downloader {
    public int bookId;
    public int startIndex;
    /** The chapter the pack has reached: startIndex until it lands, then endIndex. */
    public int chapterIndex;
    public int endIndex;
    /** The pack's download url. */
    public String downloadUrl;
    /** The book file that the chapters are appended to. */
    public String bookFilePath;
    public boolean finished;

    public void init(int bookId, int startIndex, int chapterIndex, int endIndex, String downloadUrl,
                     String bookFilePath, String packPath) {
        this.bookId = bookId;
        this.startIndex = startIndex;
        this.chapterIndex = chapterIndex;
        this.endIndex = endIndex;
        this.downloadUrl = downloadUrl;
        this.bookFilePath = bookFilePath;
        this.finished = false;
        init(downloadUrl, packPath, 0, true, true);
    }

    public int getBookId() {
        return bookId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /** The 1-based id of the chapter reached (the callers of downloadChapter count from 1). */
    public int getChapterId() {
        return chapterIndex + 1;
    }

    public String getFeeParam1() {
        return downloadUrl;
    }

    public String getFeeParam2() {
        return bookFilePath;
    }

    /** The book file the pack goes into. */
    public String getFilePath() {
        return bookFilePath;
    }

    /** BookDownloader.restartTask may pause a task before its init: nothing to stop yet. */
    @Override
    public void pause() {
        if (mDownloadInfo != null) {
            super.pause();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The pack is appended to the book and deleted; a failed append is reported as a download
     * error. BookDownloader then opens (or announces) the chapter.
     */
    @Override
    public void markFinished() {
        String packPath = mDownloadInfo.originalPath;
        ZLError err = new ZLError();
        if (!core.appendChapFile(bookFilePath, packPath, bookId, err)) {
            LOG.E("chap", "append pack failed:" + packPath);
            errorMessage = "appendChapFile=false,path=" + packPath;
            pauseOnError();
            return;
        }
        FILE.delete(packPath);
        chapterIndex = endIndex;
        finished = true;
        super.markFinished();
        BookDownloader.getInstance().removeFromMap(packPath);
        BookDownloader.getInstance().onChapterDownloaded(bookFilePath, PATH.getChapPathName(bookId, getChapterId()),
                bookId, getChapterId());
    }
}
