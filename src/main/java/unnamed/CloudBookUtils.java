/*
 * Supports cloud-synced books by providing comparator factories, a sync key for a local BookItem,
 * parsing of server JSON into CloudBook and CloudBookInfo objects, a file-state check and opening
 * a cloud book. parseCloudBookList builds one CloudBookInfo per JSON item, and each item's
 * fileState from getBookFileState and its file path are both derived from PATH.getBookDir() plus
 * the book name. openCloudBook opens a local book with a pending read-order task straight through
 * ChapterDownloadQueue. Any other book goes to a detail request whose BookInfoHttpListener reports
 * to the given CloudBookCallback.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CloudBookUtils {

    public static Comparator<BookMark> bookMarkComparator() {
        return new BookMarkComparator();
    }

    public static Comparator<BookHighLight> highLightComparator() {
        return new BookHighLightComparator();
    }

    public static Comparator<com.torbedor.iReader.idea.bean.NoteRemarkItem> ideaComparator() {
        return new IdeaComparator();
    }

    public static Comparator<BookHighLight> highLightTimeComparator() {
        return new HighlightStyleComparator();
    }

    public static Comparator<com.torbedor.iReader.idea.bean.BaseIdea> ideaIndexComparator() {
        return new StyleComparator();
    }

    public static Comparator<com.torbedor.iReader.cloud3.vo.BookInfo> cloudBookComparator() {
        return new CloudBookComparator();
    }

    /**
     * Returns "" for a null item, for a missing or empty file path, or when the file does not
     * exist. Otherwise the key is the book ID or the file's MD5 from core.getFileMD5. For example,
     * a type 5 book with mBookID 0 fails the first test and falls through to MD5, while a type 9
     * book with mBookID 0 gets "".
     */
    public static String getBookKey(BookItem bookItem) {
        String key = "";
        if (bookItem == null) {
            return key;
        }
        // Checked before the file, so an online cartoon gets its ID as key even when it has no
        // local file.
        if (CartoonBookParser.isOnline(bookItem.mDownTotalSize)) {
            key = String.valueOf(bookItem.mBookID);
        } else if (StringUtils2.isEmpty(bookItem.mFile) || !FILE.isExist(bookItem.mFile)) {
            // do nothing
        } else {
            final int type = bookItem.mType;
            if ((type == 5 || type == 24) && bookItem.mBookID != 0) {
                key = String.valueOf(bookItem.mBookID);
            } else if (type == 9 || type == 10) {
                key = bookItem.mBookID == 0 ? "" : String.valueOf(bookItem.mBookID);
            } else {
                // Catching Throwable also covers errors from the native call, which leave the key
                // "".
                try {
                    key = core.getFileMD5(bookItem.mFile);
                } catch (Throwable e) {
                    LOG.e(e);
                }
            }
        }
        return key;
    }

    /**
     * Missing required fields (bookid, name, type, downloadUrl, updatetime, suffix) make the get
     * calls throw, and the whole result is null. Optional fields fall back to Version 0,
     * getDrmAuth true, noteCount 0, author "", chapterId 1 and sid 1.
     */
    public static com.torbedor.iReader.cloud3.vo.CloudBook parseCloudBook(JSONObject jsonObject) {
        try {
            com.torbedor.iReader.cloud3.vo.CloudBook bookInfo = new com.torbedor.iReader.cloud3.vo.CloudBook();
            bookInfo.bookId = jsonObject.getString("bookid");
            bookInfo.name = jsonObject.getString("name");
            bookInfo.type = jsonObject.getInt("type");
            bookInfo.downloadUrl = jsonObject.getString("downloadUrl");
            String date = jsonObject.getString("updatetime");
            bookInfo.suffix = jsonObject.getString("suffix");
            bookInfo.version = jsonObject.optInt("Version", 0);
            bookInfo.needDrmAuth = jsonObject.optBoolean("getDrmAuth", true);
            bookInfo.noteCount = jsonObject.optInt("noteCount", 0);
            bookInfo.author = jsonObject.optString("author", "");
            bookInfo.chapterId = jsonObject.optInt("chapterId", 1);
            bookInfo.sid = jsonObject.optInt("sid", 1);
            bookInfo.isSerializedEpub = false;

            String bookCatalogStr = jsonObject.optString("bookCatalog");
            bookInfo.bookCatalog = JSON.parseObject(bookCatalogStr, BookCatalog.class);
            // A book counts as a serialized EPUB only when both downloadType and bookType of its
            // catalog are 1.
            if (bookInfo.bookCatalog != null && bookInfo.bookCatalog.downloadType == 1 && bookInfo.bookCatalog.bookType == 1) {
                bookInfo.isSerializedEpub = true;
            }

            // Parsed last with the default time zone, so a malformed updatetime discards an
            // otherwise complete object and returns null.
            bookInfo.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
            return bookInfo;
        } catch (Exception e) {
            LOG.e(e);
        }

        return null;
    }

    /**
     * Gives null for a null or empty array. Otherwise it returns a list in which each item that
     * throws while parsing is logged and skipped, so the list can be shorter than the array, or
     * empty.
     */
    public static ArrayList<com.torbedor.iReader.cloud3.vo.CloudBookInfo> parseCloudBookList(JSONArray array) {
        if (array == null || array.length() <= 0) {
            return null;
        }

        ArrayList<com.torbedor.iReader.cloud3.vo.CloudBookInfo> items = new ArrayList<>();
        // One formatter is reused for every item's ctime in this loop.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                final JSONObject item = array.getJSONObject(i);
                final com.torbedor.iReader.cloud3.vo.CloudBookInfo book = new com.torbedor.iReader.cloud3.vo.CloudBookInfo();
                book.bookId = item.getInt("bookid");
                book.name = item.getString("name");
                book.author = item.optString("author", "");
                String createTime = item.getString("ctime");
                book.lcid = item.optInt("lcid");
                book.type = item.getInt("type");
                book.status = item.optInt("status");
                book.fileState = CloudBookUtils.getBookFileState(book.name, book.type);
                // The book's file on the phone, where getBookFileState looks for it.
                book.setFilePath(PATH.getBookDir() + book.name);
                book.relEbkId = item.optInt("relEbkId");
                // The JSON boolean is stored as 1 or 0.
                book.isAsset = item.optBoolean("isAsset") ? 1 : 0;
                book.updateTime = sdf.parse(createTime).getTime();
                items.add(book);
            } catch (Exception ex) {
                LOG.e(ex);
            }
        }
        return items;
    }

    /**
     * Gives 1 only for type 1 books whose file is missing from the book directory. Every other
     * case gives 0, for example a type 2 book with no file.
     */
    public static int getBookFileState(String name, int bookType) {
        if (bookType == 1 && (!FILE.isExist(PATH.getBookDir() + name))) {
            return 1;
        }
        return 0;
    }

    /**
     * Only a and b are separated: ("x", "y", "z") gives "x_yz".
     */
    public static String joinThreeParts(String a, String b, String c) {
        return a + "_" + b + c;
    }

    /**
     * ("x", "y") gives "x_y".
     */
    public static String joinTwoParts(String a, String b) {
        return a + "_" + b;
    }

    /**
     * Receives results from the BookInfoHttpListener that openCloudBook attaches to its request.
     */
    public interface CloudBookCallback {
        void onCoverLoaded(com.torbedor.iReader.cloud3.vo.CloudBookInfo book, ImageView coverIV);

        void onDetailLoaded(int chapterId, com.torbedor.iReader.cloud3.vo.CloudBookInfo book);

        void onDetailError(int code, String msg);

        void onDownloadResult(String fileName, boolean success);
    }

    public static void openCloudBook(com.torbedor.iReader.cloud3.vo.CloudBookInfo book, Handler handler, ImageView coverImg, CloudBookCallback callback) {
        // Returns silently without a book or callback, so no dialog is shown and no request is
        // sent.
        if (book == null || callback == null) {
            return;
        }
        // A local book whose path has a pending read-order task is opened by message, with no
        // network request and no progress dialog.
        if (book.isLocal() && ReadOrderTaskManager.getInstance().getConfig().containsTask(book.getFilePath())) {
            ChapterDownloadQueue.sendOpenBookMessage(book.getFilePath());
            return;
        }

        NetRequest request = new NetRequest();
        request.setListener(new BookInfoHttpListener(book, handler, callback, coverImg));
        String url = URL.appendURLParam(URL.URL_CLOUDBOOK_DETAIL + "?cloudType=1&bookId=" + book.bookId + "&lcid=" + book.lcid);
        // The dialog is shown before the request is sent.
        APP.showProgressDialog(APP.getString(R.string.opening_tip));
        request.send(url);
    }
}
