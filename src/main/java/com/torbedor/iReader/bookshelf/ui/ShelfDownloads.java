package com.torbedor.iReader.bookshelf.ui;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import unnamed.StatusListener;

/**
 * Downloads started from the shelf itself (not through the download manager).
 */
public final class ShelfDownloads {

    /** HttpEventListener event: the request failed. */
    private static final int EVENT_ERROR = 0;
    /** HttpEventListener event: the file was downloaded. */
    private static final int EVENT_FILE_DONE = 7;

    private ShelfDownloads() {
    }

    /**
     * Repairs an online book that no longer opens: downloads a chapter file again (to a temporary
     * file that is renamed when complete). The listener hears onReady when it starts, then onDone
     * on success or onError on failure, on the main thread. Cancelling drops the request and the
     * partial file and reports nothing.
     */
    public static class BookDownloader implements HttpEventListener {
        public final String url;
        /** The book file (shelf uuid) being repaired. */
        public final String bookPath;
        /** Where the chapter file goes. */
        public final String chapterPath;
        public final int bookId;
        public final int chapterIndex;

        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private StatusListener mListener;
        private NetRequest mRequest;
        private volatile boolean mCancelled;

        public BookDownloader(String url, String bookPath, String chapterPath, int bookId, int chapterIndex) {
            this.url = url;
            this.bookPath = bookPath;
            this.chapterPath = chapterPath;
            this.bookId = bookId;
            this.chapterIndex = chapterIndex;
        }

        public void setListener(StatusListener listener) {
            mListener = listener;
        }

        private String getTempPath() {
            return chapterPath + ".tmp";
        }

        public void start() {
            mCancelled = false;
            if (mListener != null) {
                mListener.onReady();
            }
            FILE.delete(getTempPath());
            mRequest = new NetRequest();
            mRequest.setListener(this);
            mRequest.downloadFile(url, getTempPath());
        }

        public void cancel() {
            mCancelled = true;
            NetRequest request = mRequest;
            mRequest = null;
            if (request != null) {
                request.cancel();
            }
            FILE.delete(getTempPath());
        }

        @Override
        public void onHttpEvent(HttpRequest request, int event, Object data) {
            if (mCancelled) {
                return;
            }
            switch (event) {
                case EVENT_ERROR:
                    FILE.delete(getTempPath());
                    post(false);
                    break;
                case EVENT_FILE_DONE:
                    FILE.delete(chapterPath);
                    post(FILE.rename(getTempPath(), chapterPath));
                    break;
                default:
                    break;
            }
        }

        private void post(final boolean success) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    StatusListener listener = mListener;
                    if (mCancelled || listener == null) {
                        return;
                    }
                    if (success) {
                        listener.onDone();
                    } else {
                        listener.onError();
                    }
                }
            });
        }
    }
}
