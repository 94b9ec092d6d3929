/*
 * Tracks download sessions (ChapterDownloadTask2) and cartoon charge info, keyed by book file
 * path. One currentPath selects which entry the instance methods act on. startSession registers
 * and starts a task and, for most types, makes it current; later getters and actions read
 * readSessions.get(currentPath). Closing can be deferred: markPending sets closePending, and
 * resumePending later finishes the session and writes the stored auto-order choice to the book
 * table. Static helpers read and write the booklist autoorder column through DBAdapter. Extra
 * pk/pca values are held until buildExtraParams turns them into a query suffix and clears them.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonChargeInfo;
import com.torbedor.iReader.online.CloudBookManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.AutoOrderState;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadingSessionManager {
    /**
     * Created once by getInstance. The constructor builds both maps.
     */
    public static ReadingSessionManager instance;
    public HashMap<String, ChapterDownloadTask2> readSessions;
    public HashMap<String, CartoonChargeInfo> cartoonSessions;
    /**
     * Key into both maps for the current session. resetCurrent sets it to an empty string.
     */
    public String currentPath;
    /**
     * Set by markPending. Cleared by resetCurrent and by resumePending.
     */
    public boolean closePending;
    /**
     * Book whose auto-order choice waits to be written. 0 means nothing is pending, which
     * restoreAutoOrder and hasPendingAutoOrder both check.
     */
    public int pendingBookId;
    public boolean pendingAutoOrder;

    /**
     * Held until buildExtraParams, which reads both and then clears them to empty strings.
     */
    public String extraPk;
    public String extraPca;

    public ReadingSessionManager() {
        initMaps();
    }

    /**
     * Double-checked locking on the class object builds the single instance on the first call.
     */
    public static ReadingSessionManager getInstance() {
        if (instance == null) {
            synchronized (ReadingSessionManager.class) {
                if (instance == null) {
                    instance = new ReadingSessionManager();
                }
            }
        }
        return instance;
    }

    public static void clearAutoOrderFlags() {
        // Turns auto-order off for every row of booklist, since the statement has no where clause.
        DBAdapter.getInstance().execSQL("update booklist set autoorder = 0");
    }

    /**
     * Returns {BookId, BookName} objects for books with autoorder 1, most recently read first. Any
     * exception stops the loop and returns what was collected so far. The finally block closes the
     * cursor.
     */
    public static JSONArray getAutoOrderBooks() {
        JSONArray array = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().queryBooks("autoorder == 1", "readlasttime desc", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("bookid"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int bookType = cursor.getInt(cursor.getColumnIndex("type"));
                // audio books and lecture books get a marker after the title
                if (bookType == 26 && !StringUtils2.isEmpty(name)) {
                    // Wraps the title only when it does not already start with 《, so an already
                    // wrapped title is not wrapped twice.
                    if (!name.startsWith("《")) {
                        name = "《" + name + "》";
                    }
                    name += "  (听书)";
                } else if (bookType == 27 && !StringUtils2.isEmpty(name)) {
                    if (!name.startsWith("《")) {
                        name = "《" + name + "》";
                    }
                    name += "  (大咖开讲)";
                }
                JSONObject obj = new JSONObject();
                obj.put("BookId", id);
                obj.put("BookName", name);
                array.put(obj);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return array;
    }

    public static boolean isAutoOrderBook(int bookId) {
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        // Returns false when the book row is missing.
        return book != null && book.mAutoOrder == 1;
    }

    /**
     * Returns one page of auto-order book ids joined by "|", in last-read order. For example,
     * pageSize 10 and pageNo 2 give startPos 10 and endPos 20: rows 0–9 are skipped and the ids of
     * rows 10–19 are returned.
     */
    public static String getAutoOrderBookIds(int pageSize, int pageNo) {
        StringBuilder idSb = new StringBuilder();
        Cursor cursor = DBAdapter.getInstance().queryBooks("autoorder == 1", "readlasttime desc", null);
        int posCount = 0;
        int startPos = (pageNo - 1) * pageSize;
        // pageNo counts from 1. A pageNo of 0 or less makes startPos negative, so it is clamped to
        // the first page.
        if (startPos < 0) {
            startPos = 0;
        }
        int endPos = startPos + pageSize;
        while (cursor.moveToNext() && posCount < endPos) {
            if (posCount < startPos) {
                posCount++;
                continue;
            }
            int id = cursor.getInt(cursor.getColumnIndex("bookid"));
            // The first id of the page has no separator before it, so for ids 5, 8 and 9 the
            // result is "5|8|9".
            if (posCount > startPos) {
                idSb.append("|");
            }
            idSb.append(id + "");
            posCount++;
        }
        cursor.close();
        return idSb.toString();
    }

    /**
     * Writes only when the stored value differs, so repeated calls with the same value do not
     * update the row. A missing book is logged and ignored.
     */
    public static void updateAutoOrder(int bookId, boolean autoOrder) {
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            LOG.E("ireader2", "updateAutoOrder null");
            return;
        }
        int autoOrderInt = (autoOrder ? 1 : 0);
        if (book.mAutoOrder != autoOrderInt) {
            book.mAutoOrder = autoOrderInt;
            DBAdapter.getInstance().updateBook(book);
        }
    }

    /**
     * Creates each map only when it is null, so calling this again keeps existing entries.
     * currentPath is reset only when readSessions is created.
     */
    public void initMaps() {
        if (cartoonSessions == null) {
            cartoonSessions = new HashMap<String, CartoonChargeInfo>();
        }
        if (readSessions == null) {
            readSessions = new HashMap<String, ChapterDownloadTask2>();
            currentPath = "";
        }
    }

    public void startSession(String url, String bookFilePath, int type) {
        ChapterDownloadTask2 group = new ChapterDownloadTask2();
        // A later start for the same path overwrites the task stored under it.
        readSessions.put(bookFilePath, group);
        group.start(url, bookFilePath, type);
        // Types 3 and 7 register and start the task but leave currentPath unchanged. The instance
        // getters then keep pointing at the earlier current session.
        if (type != 3 && type != 7) {
            currentPath = bookFilePath;
        }
    }

    /**
     * Does nothing when there is no current session. The same holds for setSessionExtras.
     */
    public void setSessionInfo(int count, String flag, String source) {
        ChapterDownloadTask2 session = getSession();
        if (session == null)
            return;
        session.setOrder(count, flag, source);
    }

    public void setSessionExtras(HashMap<String, Object> extras) {
        ChapterDownloadTask2 session = getSession();
        if (session == null)
            return;
        session.putExtras(extras);
    }

    /**
     * Creates the map on demand, then stores the info under the given path, whether or not that
     * path is current.
     */
    public void putCartoon(String BookFilePath, CartoonChargeInfo cartoon) {
        if (cartoonSessions == null) {
            cartoonSessions = new HashMap<>();
        }
        cartoonSessions.put(BookFilePath, cartoon);
    }

    /**
     * Returns only the entry for currentPath, and null when nothing is stored under it.
     */
    public CartoonChargeInfo getCartoon() {
        if (cartoonSessions != null) {
            return cartoonSessions.get(currentPath);
        }
        return null;
    }

    public ChapterDownloadTask2 getSession() {
        ChapterDownloadTask2 session = null;
        if (readSessions != null) {
            session = readSessions.get(currentPath);
        }
        return session;
    }

    /**
     * Returns the current task's type, or 0 when there is no current session. deleteCurrentFile
     * branches on this value.
     */
    public int getCurrentPage() {
        int page = 0;
        ChapterDownloadTask2 session = getSession();
        if (session != null) {
            page = session.getType();
        }
        return page;
    }

    /**
     * Cancels the current task, if any, then clears the current state through resetCurrent.
     */
    public void closeCurrentSession() {
        ChapterDownloadTask2 session = getSession();
        if (session != null) {
            session.cancel();
        }
        resetCurrent();
    }

    /**
     * Stops the cartoon head work for the current path only. The session maps and currentPath are
     * left as they are.
     */
    public void cancelCurrentDownload() {
        if (currentPath != null && currentPath.length() > 0) {
            CartoonHeadManager.getInstance().stopHead(currentPath);
        }
    }

    /**
     * Removes both map entries for currentPath, empties it and clears closePending. It does not
     * cancel or finish the task; callers do that first.
     */
    public void resetCurrent() {
        readSessions.remove(currentPath);
        cartoonSessions.remove(currentPath);
        currentPath = "";
        closePending = false;
    }

    public void removeSession(String bookFilePath) {
        readSessions.remove(bookFilePath);
        cartoonSessions.remove(bookFilePath);
    }

    /**
     * Runs the task's action and then forgets the task. currentPath is left as is, even when it
     * named this path.
     */
    public void pauseSession(String bookFilePath) {
        ChapterDownloadTask2 session = readSessions.get(bookFilePath);
        if (session == null)
            return;

        session.executeAction();
        removeSession(bookFilePath);
    }

    /**
     * Unlike closeCurrentSession, this runs and resets the task instead of cancelling it. With no
     * current session nothing changes, including closePending.
     */
    public void finishCurrentSession() {
        ChapterDownloadTask2 session = getSession();
        if (session != null) {
            session.executeAction();
            session.reset();
            resetCurrent();
        }
    }

    /**
     * Cancels and removes the task for any path. It resets the current state only when the path is
     * the current one.
     */
    public void removeSessionFully(String bookFilePath) {
        ChapterDownloadTask2 session = readSessions.get(bookFilePath);
        if (session != null) {
            session.cancel();
        }
        readSessions.remove(bookFilePath);
        cartoonSessions.remove(bookFilePath);
        if (bookFilePath != null && bookFilePath.equals(currentPath)) {
            resetCurrent();
        }
    }

    /**
     * Sets the flag only when a current session exists at the time of marking.
     */
    public void markPending() {
        ChapterDownloadTask2 session = getSession();
        if (session == null)
            return;
        closePending = true;
    }

    public boolean isPending() {
        return closePending;
    }

    /**
     * True only when a current session exists and it reports a pending order.
     */
    public boolean isCurrentReady() {
        ChapterDownloadTask2 session = getSession();
        return session != null && session.hasPendingOrder();
    }

    /**
     * Does nothing unless markPending ran. The flag is cleared first, then the session is
     * finished, and then the stored auto-order choice is persisted.
     */
    public void resumePending() {
        if (!closePending) {
            return;
        }
        closePending = false;
        finishCurrentSession();
        restoreAutoOrder();
    }

    /**
     * Syncs only when currentPath is a chapter path name that carries a positive book id.
     */
    public void syncChapterBook() {
        if (PATH.isChapPathName(currentPath)) {
            int id = PATH.getBookIDByChapPathName(currentPath);
            if (id > 0) {
                CloudBookManager.getInstance().syncBook(id);
            }
        }
    }

    /**
     * Returns the task's book file path, or null without a current session.
     */
    public String getCurrentTitle() {
        ChapterDownloadTask2 session = getSession();
        String title = null;
        if (session != null) {
            title = session.getBookFilePath();
        }
        return title;
    }

    /**
     * Returns the task's extra value, or null without a current session.
     */
    public String getCurrentUrl() {
        ChapterDownloadTask2 session = getSession();
        String url = null;
        if (session != null) {
            url = session.getExtra();
        }
        return url;
    }

    /**
     * Passes the text to the current task's setDownloadUrl. Does nothing without a session.
     */
    public void setCurrentText(String text) {
        ChapterDownloadTask2 session = getSession();
        if (session != null) {
            session.setDownloadUrl(text);
        }
    }

    /**
     * Picks the downloader by the current task's type. Type 1 uses BookDownloadManager and type 6
     * uses BookDownloader. Any other value, including 0 when there is no session, uses
     * ChapterDownloadQueue. The current session is then closed.
     */
    public void deleteCurrentFile() {
        if (currentPath == null) {
            return;
        }
        if (getCurrentPage() == 1) {
            BookDownloadManager.getInstance().cancelAndRemoveTask(currentPath);
        } else if (getCurrentPage() == 6) {
            BookDownloader.getInstance().cancelAndRemoveTask(currentPath);
        } else {
            ChapterDownloadQueue.getInstance().cancelAndRemoveTask(currentPath);
        }
        closeCurrentSession();
    }

    /**
     * Keeps the choice in memory and mirrors it to AutoOrderState. restoreAutoOrder writes it to
     * the database later.
     */
    public void setPendingAutoOrder(int bookId, boolean need) {
        pendingBookId = bookId;
        pendingAutoOrder = need;
        AutoOrderState.getInstance().update(bookId, need);
    }

    /**
     * Writes the pending choice through updateAutoOrder and resets pendingBookId to 0.
     * pendingAutoOrder keeps its last value.
     */
    public void restoreAutoOrder() {
        if (pendingBookId == 0) {
            return;
        }
        updateAutoOrder(pendingBookId, pendingAutoOrder);
        pendingBookId = 0;
    }

    /**
     * True only when a book is pending and its choice is auto-order on.
     */
    public boolean hasPendingAutoOrder() {
        return pendingBookId != 0 && pendingAutoOrder;
    }

    public int getPendingBookId() {
        return pendingBookId;
    }

    public boolean isPendingAutoOrder() {
        return pendingAutoOrder;
    }

    public void setExtraParams(String pk, String pca) {
        this.extraPk = pk;
        this.extraPca = pca;
    }

    /**
     * pk "a" and pca "b" give "&pk=a&pca=b", and both empty give "". The values are cleared
     * afterwards, so a second call returns "".
     */
    public String buildExtraParams() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(extraPk)) {
            sb.append("&pk=").append(extraPk);
        }
        if (!TextUtils.isEmpty(extraPca)) {
            sb.append("&pca=").append(extraPca);
        }
        clearExtraParams();
        return sb.toString();
    }

    public void clearExtraParams() {
        this.extraPk = "";
        this.extraPca = "";
    }

    /**
     * Drops the pending book without writing it, which makes restoreAutoOrder a no-op.
     */
    public void clearPendingBookId() {
        pendingBookId = 0;
    }
}
