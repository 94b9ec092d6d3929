package com.torbedor.iReader.cartoon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The comic reader's static helpers: how a comic is recognised on the shelf, how its read position
 * is written ("chapter:page", both 1-based), putting comics on the shelf, reading chapter headers
 * and downloaded book info (JSON), and opening the reader, the chapter list and the download page.
 *
 * A comic's shelf row has downtotalsize 0x1111 (as the cloud shelf writes it), type 5 and, as its
 * file, the comic's own directory, so it can be found by path too.
 */
public class CartoonBookParser {

    /** downtotalsize of a comic's shelf row. */
    public static final int CARTOON_FLAG = 0x1111;
    /** Shelf type of a comic's row (as the cloud shelf writes it). */
    public static final int CARTOON_BOOK_TYPE = 5;
    /** Book type of comics in the store's catalogues and download records. */
    public static final int CARTOON_CATALOG_TYPE = 2;
    /** Download type of comic chapters (batch download, book info files). */
    public static final int DOWNLOAD_TYPE_CARTOON = 28;
    /** Newest chapter header version this reader understands. */
    public static final int HEADER_VERSION = 1;
    /** Cache id of pages loaded for display; other ids are background caching. */
    public static final int CACHE_ID_SHOW = 11;
    /** PageLoader.Page.extra of a downloaded chapter header (parsed once it is on disk). */
    public static final int EXTRA_HEADER = 1;

    /**
     * The reader and the chapter list are started by name, so opening comics from the shelf does
     * not depend on the comic screens being built together with this class.
     */
    public static final String CLASS_READER = "com.torbedor.iReader.cartoon.ui.ActivityCartoon";
    public static final String CLASS_CHAPTERS = "com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters";

    public static final String EXTRA_CARTOON_ID = "cartoonId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_PAGE_INDEX = "pageIndex";
    public static final String EXTRA_BOOK_NAME = "bookName";

    // ---- recognising comics ------------------------------------------------------------------

    public static boolean isCartoon(int downTotalSize) {
        return downTotalSize == CARTOON_FLAG;
    }

    /** Online (serialised) books are keyed by their server id; comics are the online books. */
    public static boolean isOnline(int downTotalSize) {
        return isCartoon(downTotalSize);
    }

    public static boolean isCartoonType(int catalogType) {
        return catalogType == CARTOON_CATALOG_TYPE;
    }

    /** Whether the file lies in the reader's comic storage (not a book to import). */
    public static boolean isCartoonBook(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String root = PATH.getBookDir() + "cartoon/";
        return path.startsWith(root) || path.startsWith(PATH.getCartoonCacheDir());
    }

    /** Header versions up to {@link #HEADER_VERSION} can be read. */
    public static boolean isSupportedVersion(int version) {
        return version <= HEADER_VERSION;
    }

    // ---- read positions ----------------------------------------------------------------------

    /** "chapter:page" of a position; {1, 1} (the start) when it can't be read. */
    public static int[] parsePosition(String position) {
        int[] result = new int[]{1, 1};
        if (TextUtils.isEmpty(position)) {
            return result;
        }
        String[] parts = position.split(":");
        try {
            result[0] = Integer.parseInt(parts[0].trim());
            if (parts.length > 1) {
                result[1] = Integer.parseInt(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            return new int[]{1, 1};
        }
        return result;
    }

    public static int[] parseReadPosition(String position) {
        return parsePosition(position);
    }

    public static String buildPosition(int chapterId, int pageIndex) {
        return chapterId + ":" + pageIndex;
    }

    /** Saved position of the comic whose shelf file is cartoonPath. */
    public static int[] getReadPosition(String cartoonPath) {
        BookItem item = TextUtils.isEmpty(cartoonPath) ? null : DBAdapter.getInstance().queryBook(cartoonPath);
        return parsePosition(item == null ? null : item.mReadPosition);
    }

    public static int[] getReadProgress(String cartoonPath) {
        return getReadPosition(cartoonPath);
    }

    public static void saveReadPosition(BookItem item, int chapterId, int pageIndex) {
        if (item == null) {
            return;
        }
        item.mReadPosition = buildPosition(chapterId, pageIndex);
        item.mReadTime = System.currentTimeMillis();
        saveBookItem(item);
    }

    // ---- shelf records -----------------------------------------------------------------------

    public static String getBookPath(String bookId) {
        return PATH.getCartoonDir(bookId);
    }

    public static BookItem queryBookItem(String bookId) {
        try {
            return DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The comic's shelf record; a comic that is not on the shelf yet is put there (as a book is
     * when it opens), so its read position is kept. A chapter above 0 replaces the saved read
     * position.
     */
    public static BookItem loadBookItem(String bookId, int chapterId, int pageIndex) {
        BookItem item = queryBookItem(bookId);
        if (item == null) {
            item = newBookItem(bookId, null);
            item.mID = DBAdapter.getInstance().insertBook(item);
        }
        if (chapterId > 0) {
            item.mReadPosition = buildPosition(chapterId, Math.max(1, pageIndex));
        }
        return item;
    }

    /** Writes the record back; a record that could not be put on the shelf (mID -1) is not. */
    public static void saveBookItem(BookItem item) {
        if (item == null || item.mID < 0) {
            return;
        }
        DBAdapter.getInstance().updateBook(item);
    }

    private static BookItem newBookItem(String bookId, String bookName) {
        BookItem item = new BookItem();
        try {
            item.mBookID = Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            LOG.e(e);
        }
        item.mName = TextUtils.isEmpty(bookName) ? bookId : bookName;
        item.mFile = getBookPath(bookId);
        item.mType = CARTOON_BOOK_TYPE;
        item.mDownTotalSize = CARTOON_FLAG;
        item.mReadTime = System.currentTimeMillis();
        return item;
    }

    /**
     * Puts the comic on the shelf (once) and returns its record. The read position starts at the
     * given chapter; an author and source are kept when given.
     */
    public static BookItem insertBook(String bookId, int type, int chapterId, String bookName, String author, int bookSrc) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        BookItem item = queryBookItem(bookId);
        if (item != null) {
            return item;
        }
        item = newBookItem(bookId, bookName);
        item.mAuthor = author;
        item.mBookSrc = bookSrc;
        item.mReadPosition = buildPosition(Math.max(1, chapterId), 1);
        item.mID = DBAdapter.getInstance().insertBook(item);
        return item.mID < 0 ? null : item;
    }

    /** Adds a comic found in the store to the shelf. */
    public static void addToBookshelf(String bookId, int type, int chapterId, String bookName, int resType, boolean silent, String filePath) {
        BookItem item = insertBook(bookId, type, chapterId, bookName, null, 0);
        if (item != null && !silent) {
            LOG.I("cartoon", "added to shelf: " + bookId);
        }
    }

    /** Records a comic whose chapters are being downloaded, so it shows on the shelf. */
    public static void insertUpdateState(String bookId, int type, int chapterId, String bookName, int resType, boolean silent, String filePath) {
        addToBookshelf(bookId, type, chapterId, bookName, resType, silent, filePath);
    }

    public static void addBook(String bookId, String bookName, int chapterId) {
        insertBook(bookId, CARTOON_CATALOG_TYPE, chapterId, bookName, null, 0);
    }

    /** A comic opened from a link: on the shelf, reading from chapter/page when it has no place yet. */
    public static void updateCartoonState(String bookId, int chapterId, int pageIndex) {
        BookItem item = insertBook(bookId, CARTOON_CATALOG_TYPE, chapterId, null, null, 0);
        if (item != null && TextUtils.isEmpty(item.mReadPosition)) {
            saveReadPosition(item, chapterId, pageIndex);
        }
    }

    /** Chapters known for the comic (stored by the update check under "bookKey" + id). */
    public static int getChapterCount(String bookId) {
        return BookWindowSpHelper.getInstance().getInt("bookKey" + bookId, 0);
    }

    // ---- page and cache keys -----------------------------------------------------------------

    public static String buildPageKey(String bookId, int chapterId, int pageIndex) {
        return PATH.getPaintPagePath(bookId, String.valueOf(chapterId), String.valueOf(pageIndex));
    }

    public static String buildCacheKey(String paintPath, int cacheId, boolean useCurPageIndex) {
        return paintPath + "#" + cacheId + (useCurPageIndex ? "#cur" : "");
    }

    /** Only loads for display tell the reader about the start or end of the comic. */
    public static boolean shouldNotify(int cacheId) {
        return cacheId == CACHE_ID_SHOW;
    }

    public static String getTempFilePath(String bookPath) {
        return bookPath + ".tmp";
    }

    // ---- headers and book info ---------------------------------------------------------------

    public static boolean shouldParse(int extra) {
        return extra == EXTRA_HEADER;
    }

    /**
     * A chapter header (JSON with the page list, as the header file holds it) as pages. A path of
     * a header file is read first. Null when it can't be read.
     */
    public static CartoonBookPages parse(String header) {
        if (TextUtils.isEmpty(header)) {
            return null;
        }
        if (!header.trim().startsWith("{")) {
            header = cartcore.decodeHeader(header);
            if (header == null) {
                return null;
            }
        }
        try {
            JSONObject jo = new JSONObject(header);
            CartoonBookPages pages = new CartoonBookPages();
            pages.bookId = jo.optString("bookId");
            pages.bookName = jo.optString("bookName");
            pages.coverUrl = jo.optString("coverUrl");
            pages.url = jo.optString("url");
            pages.version = jo.optInt("version");
            pages.state = jo.optInt("state");
            pages.lastUpdate = jo.optLong("lastUpdate");
            JSONArray array = jo.optJSONArray("pages");
            int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                JSONObject po = array.getJSONObject(i);
                CartoonBookPages.CartoonPage page = new CartoonBookPages.CartoonPage(pages);
                page.pageIndex = po.optInt("pageIndex", i + 1);
                page.url = po.optString("url");
                page.width = po.optInt("width");
                page.size = po.optInt("size");
                // A row is as wide as the screen (retries) and as high as the picture scaled to it (size).
                page.retries = DeviceInfor.DisplayWidth();
                if (page.width > 0 && po.has("height")) {
                    page.size = po.optInt("height") * page.retries / page.width;
                }
                pages.addPage(page);
            }
            pages.pageCount = jo.optInt("pageCount", pages.getPageSize());
            return pages;
        } catch (JSONException e) {
            LOG.e(e);
            return null;
        }
    }

    public static String readFile(String path) {
        return FILE.read(path);
    }

    /** A downloaded comic's book info file (JSON) as a book with its chapters. */
    public static CartoonDownloadBook parseBook(String json) {
        CartoonDownloadBook book = new CartoonDownloadBook();
        if (TextUtils.isEmpty(json)) {
            return book;
        }
        try {
            JSONObject jo = new JSONObject(json);
            book.bookId = jo.optString("bookId");
            book.bookName = jo.optString("bookName");
            book.coverUrl = jo.optString("coverUrl");
            book.totalCount = jo.optInt("totalCount");
            book.totalSize = jo.optLong("totalSize");
            book.createTime = jo.optLong("createTime");
            JSONArray array = jo.optJSONArray("chapters");
            int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                JSONObject co = array.getJSONObject(i);
                CartoonChapter chapter = new CartoonChapter(book.bookId, co.optInt("chapterId"),
                        co.optString("chapterName"), co.optInt("fileSize"));
                chapter.bookName = book.bookName;
                chapter.remotePath = co.optString("remotePath");
                synchronized (book.chapters) {
                    book.chapters.add(chapter);
                }
            }
        } catch (JSONException e) {
            LOG.e(e);
        }
        return book;
    }

    /** Page download tasks in their own order (they compare themselves). */
    @SuppressWarnings("unchecked")
    public static void sort(List tasks) {
        if (tasks != null && tasks.size() > 1) {
            Collections.sort(tasks);
        }
    }

    public static void prepareTaskList(List tasks) {
        sort(tasks);
    }

    // ---- opening pages -----------------------------------------------------------------------

    public static void openCartoon(int bookId, int chapterId, int pageIndex) {
        openCartoon(bookId, chapterId, pageIndex, -1);
    }

    /** Opens the comic reader at the chapter and page; a requestCode of 0 or more expects a result. */
    public static void openCartoon(int bookId, int chapterId, int pageIndex, int requestCode) {
        launch(String.valueOf(bookId), chapterId, pageIndex, null, requestCode);
    }

    public static void openCartoonAt(int bookId, int chapterId, int pageIndex, int requestCode) {
        openCartoon(bookId, chapterId, pageIndex, requestCode);
    }

    public static void openReader(int bookId, int chapterId, int pageIndex) {
        openCartoon(bookId, chapterId, pageIndex, -1);
    }

    public static void launchCartoon(String bookId, int chapterId, String bookName) {
        launch(bookId, chapterId, 1, bookName, -1);
    }

    /** A chapter the store just handed over: the reader opens there and fetches it. */
    public static void requestChapter(String bookId, int chapterId, int pageIndex) {
        launch(bookId, chapterId, pageIndex, null, -1);
    }

    private static void launch(String bookId, int chapterId, int pageIndex, String bookName, int requestCode) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, CLASS_READER);
        intent.putExtra(EXTRA_CARTOON_ID, bookId);
        intent.putExtra(EXTRA_CHAPTER_ID, Math.max(1, chapterId));
        intent.putExtra(EXTRA_PAGE_INDEX, Math.max(1, pageIndex));
        if (!TextUtils.isEmpty(bookName)) {
            intent.putExtra(EXTRA_BOOK_NAME, bookName);
        }
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LOG.e(e);
        }
    }

    /**
     * Opens the comic's chapter list (reading chapter marked). A non-empty orderUrl (a purchase
     * page) is opened on top of it.
     */
    public static void openChapterList(String bookId, String orderUrl, int flag) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        BookItem item = queryBookItem(bookId);
        Intent intent = new Intent();
        intent.setClassName(activity, CLASS_CHAPTERS);
        intent.putExtra(EXTRA_CARTOON_ID, bookId);
        intent.putExtra(EXTRA_BOOK_NAME, item == null ? "" : item.mName);
        intent.putExtra("readingChapterId", item == null ? 0 : parsePosition(item.mReadPosition)[0]);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.e(e);
            return;
        }
        if (!TextUtils.isEmpty(orderUrl)) {
            PluginRely.startActivityOrFragment(activity, orderUrl, null);
        }
    }

    /** Opens the page that picks chapters of the comic to download. */
    public static void openDownloadPage(String bookId, String bookName, int flag) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("albumId", Integer.parseInt(bookId));
        } catch (NumberFormatException e) {
            return;
        }
        bundle.putInt("reqType", DOWNLOAD_TYPE_CARTOON);
        bundle.putString(EXTRA_BOOK_NAME, bookName);
        PluginRely.startActivityOrFragment(activity, PluginLauncher.buildFragmentUrl("SelectionsFragment"), bundle);
    }

    public static void startDownload(String bookId, String bookName, int flag) {
        openDownloadPage(bookId, bookName, flag);
    }
}
