package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * One chapter (programme) in the batch download queue of {@link BatchDownloaderManager}: which
 * book and chapter, the bought media url and token, where the file goes, and how far it got.
 * {@link #start} fetches the file on a thread of its own (resuming a temporary file) and reports
 * through a {@link TaskStateCallback}; {@link #pause} stops it at the next block.
 */
public class ChapterDownloadItem {

    /** Status code reported when the file could not be fetched. */
    public static final int ERROR_DOWNLOAD = 28;

    public int bookId;
    public String bookName;
    public int chapterId;
    public String chapterName;
    /** The kind of album (the store's type). */
    public int type;
    public int retryCount;
    public DownloadStatus status;
    /** The bought media url and its token, from the fee answer. */
    public String url;
    public String token;
    /** Percent done. */
    public int progress;
    public String mediaFilePath;
    public String mediaUrl;
    public String mediaToken;
    public String tokenFilePath;
    public long fileSize;
    /** The chapter as the download lists show it. */
    public ChapterBean mDownloadInfo;

    private volatile boolean mPaused;
    private volatile Thread mThread;

    public ChapterDownloadItem(int bookId, String bookName, int chapterId, String chapterName, int type) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.type = type;
        mDownloadInfo = new ChapterBean();
        mDownloadInfo.mBookId = bookId;
        mDownloadInfo.mBookName = bookName;
        mDownloadInfo.mChapterId = chapterId;
        mDownloadInfo.mChapterName = chapterName;
        mDownloadInfo.mType = type;
    }

    /** The status as stored (its place in {@link DownloadStatus}). */
    public int getStatus() {
        return status == null ? 0 : status.ordinal();
    }

    public void setStatus(int value) {
        DownloadStatus[] all = DownloadStatus.values();
        status = value >= 0 && value < all.length ? all[value] : null;
    }

    /** The downloader of this item's kind of album. */
    public DownloadTask getDownloadTask() {
        return DownloadManager.getInstance().getDownloader(type);
    }

    /** Where the finished file goes. */
    public String getFilePath() {
        if (mediaFilePath == null) {
            mediaFilePath = DownloadManager.getInstance().getPaths(type)
                    .getChapterFilePath(String.valueOf(bookId), chapterId);
        }
        return mediaFilePath;
    }

    /** Starts fetching the file; the callback hears how it goes. */
    public synchronized void start(final TaskStateCallback callback) {
        if (mThread != null) {
            return;
        }
        mPaused = false;
        mediaUrl = url != null ? url : mediaUrl;
        mediaToken = token != null ? token : mediaToken;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(callback);
                mThread = null;
            }
        }, "chapter-download-" + bookId + "-" + chapterId);
        mThread.start();
    }

    public void pause() {
        mPaused = true;
    }

    public boolean isRunning() {
        return mThread != null;
    }

    private void fetch(TaskStateCallback callback) {
        if (callback != null) {
            callback.onTaskStart(this);
        }
        String target = getFilePath();
        File done = new File(target);
        if (done.isFile()) {
            progress = 100;
            fileSize = done.length();
            if (callback != null) {
                callback.onTaskStop(this);
            }
            return;
        }
        File temp = new File(target + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            if (temp.getParentFile() != null) {
                temp.getParentFile().mkdirs();
            }
            long have = temp.isFile() ? temp.length() : 0;
            conn = (HttpURLConnection) new java.net.URL(mediaUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("http " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
            }
            long length = conn.getContentLength();
            fileSize = length > 0 ? have + length : 0;
            in = conn.getInputStream();
            out = new FileOutputStream(temp, have > 0);
            byte[] buffer = new byte[16 * 1024];
            long got = have;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (mPaused) {
                    if (callback != null) {
                        callback.onTaskPause(this);
                    }
                    return;
                }
                out.write(buffer, 0, read);
                got += read;
                progress = fileSize > 0 ? (int) (got * 100 / fileSize) : 0;
            }
            out.close();
            out = null;
            if (!temp.renameTo(done)) {
                throw new java.io.IOException("can't move " + temp);
            }
            fileSize = done.length();
            progress = 100;
            if (callback != null) {
                callback.onTaskStop(this);
            }
        } catch (Exception e) {
            LOG.e(e);
            if (callback != null) {
                callback.onTaskError(bookId, chapterId, ERROR_DOWNLOAD, e);
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
