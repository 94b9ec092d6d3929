package com.torbedor.iReader.cartoon;

import android.text.TextUtils;

import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * Loads a comic's chapter list and tells a {@link BookStatusListener} how it went. The list comes
 * from the server (Chapter.List, answer {code, body: {bookId, bookName, chapters: [{chapterId,
 * chapterName, ...}]}}) when the parameters ask for it and the phone is online, and is then kept
 * as the comic's book info file; otherwise, or when the server fails, that file is read.
 */
public class CartoonLoader {

    /** What to load: the comic, whether to ask the server, whether to keep its answer. */
    public static class ChapterDownloadParams {
        public final boolean fromNet;
        public final boolean keepLocal;
        /** The shelf knows of new chapters: the server is asked even without fromNet. */
        public final boolean hasNewChapters;
        public final String bookId;

        public ChapterDownloadParams(boolean fromNet, boolean keepLocal, String bookId) {
            this(fromNet, keepLocal, false, bookId);
        }

        public ChapterDownloadParams(boolean fromNet, boolean keepLocal, boolean hasNewChapters, String bookId) {
            this.fromNet = fromNet;
            this.keepLocal = keepLocal;
            this.hasNewChapters = hasNewChapters;
            this.bookId = bookId;
        }
    }

    private final ChapterDownloadParams mParams;
    private BookStatusListener mListener;

    public CartoonLoader(ChapterDownloadParams params) {
        mParams = params;
    }

    public void setListener(BookStatusListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mParams == null || TextUtils.isEmpty(mParams.bookId)) {
            report(BookStatusListener.STATUS_FAILED, null, null);
            return;
        }
        report(BookStatusListener.STATUS_START, null, null);
        if ((mParams.fromNet || mParams.hasNewChapters) && Device.getNetType() != Device.NET_NONE) {
            String url = URL.appendURLParam(URL.URL_CHAP_LIST_NEW + "&bid=" + mParams.bookId);
            PluginRely.getUrlString(false, url, new PluginRely.IPluginHttpListener() {
                @Override
                public <T> void onHttpEvent(int event, Object data, Object... extra) {
                    if (event == 5) {
                        onServerAnswer(String.valueOf(data));
                    } else {
                        report(BookStatusListener.STATUS_FAILED, loadLocal(), null);
                    }
                }
            }, null);
        } else {
            CartoonDownloadBook local = loadLocal();
            report(local == null ? BookStatusListener.STATUS_FAILED : BookStatusListener.STATUS_LOCAL, local, null);
        }
    }

    private void onServerAnswer(String text) {
        try {
            JSONObject answer = new JSONObject(text);
            JSONObject body = answer.optJSONObject("body");
            if (answer.optInt("code", -1) != 0 || body == null) {
                report(BookStatusListener.STATUS_FAILED, loadLocal(), answer.optString("msg"));
                return;
            }
            if (!body.has("bookId")) {
                body.put("bookId", mParams.bookId);
            }
            String json = body.toString();
            if (mParams.keepLocal) {
                FILE.writeFile(json, bookInfoPath());
            }
            CartoonDownloadBook book = CartoonBookParser.parseBook(json);
            if (book.getChapterCount() > 0) {
                // Where the reader and the update check read the chapter count.
                BookWindowSpHelper.getInstance().putInt("bookKey" + mParams.bookId, book.getChapterCount());
            }
            report(BookStatusListener.STATUS_LOADED, book, answer.optString("msg"));
        } catch (Exception e) {
            LOG.e(e);
            report(BookStatusListener.STATUS_FAILED, loadLocal(), null);
        }
    }

    private String bookInfoPath() {
        return DownloadManager.getInstance().getDownloader(CartoonBookParser.DOWNLOAD_TYPE_CARTOON)
                .getBookInfoPath(mParams.bookId);
    }

    /** The kept book info, or null when there is none. */
    private CartoonDownloadBook loadLocal() {
        String path = bookInfoPath();
        if (!FILE.isExist(path)) {
            return null;
        }
        return CartoonBookParser.parseBook(CartoonBookParser.readFile(path));
    }

    private void report(int status, CartoonDownloadBook book, String msg) {
        if (mListener != null) {
            mListener.onBookStatus(status, book, msg);
        }
    }
}
