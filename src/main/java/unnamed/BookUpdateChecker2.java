/*
 * Finds which shelf books have new chapters on the server and records that on each book.
 * checkChapterUpdate first starts a BookUpdateChecker sync. buildBookIdsParam then reads the shelf
 * from the database, sorts the ids into plain, listening and album groups, and encodes them as a
 * form body, which postChapterUpdate posts through ChapterUpdateChannel. handleUpdateResult
 * processes the JSON response, and onUpdateResult forwards a response to it. buildBookIdsParam has
 * to run before a response is handled, because it fills updatableBookIds, which updateReaderBooks
 * reads to choose where a book's local chapter count comes from.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.idea.HttpJsonChannel;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class BookUpdateChecker2 {

    /**
     * Shared checker, created lazily by getInstance; the constructor is also public, so callers
     * may build separate instances with their own id lists.
     */
    public static BookUpdateChecker2 instance;
    /**
     * Ids of cartoon books seen by buildBookIdsParam, whatever their status or the 50-row limit;
     * updateReaderBooks takes chapter counts for these from CartoonBookParser instead of the
     * chapter-list file.
     */
    public ArrayList<String> updatableBookIds;
    /**
     * When false, listening books (type 26) are neither queried nor sent; setIncludeTing changes
     * it, and the change applies from the next buildBookIdsParam.
     */
    public boolean includeTing = true;

    /**
     * Creation and return both happen under the class lock, so concurrent first calls still share
     * one instance.
     */
    public static BookUpdateChecker2 getInstance() {
        synchronized (BookUpdateChecker2.class) {
            if (instance == null) {
                instance = new BookUpdateChecker2();
            }
            return instance;
        }
    }

    public BookUpdateChecker2() {
        new LinkedHashMap<>();
        updatableBookIds = new ArrayList<>();
    }

    // Lets the update channel hand its response back to the checker
    public static void onUpdateResult(BookUpdateChecker2 checker, JSONObject jsonObject) {
        checker.handleUpdateResult(jsonObject);
    }

    /**
     * Starts a BookUpdateChecker run with a SyncBookInfoCallback bound to this checker;
     * checkChapterUpdate calls it before building its request.
     */
    public final void syncBookInfo() {
        BookUpdateChecker iBookSyncBean = new BookUpdateChecker();
        iBookSyncBean.checkBookUpdates(new SyncBookInfoCallback(this));
    }

    /**
     * Returns the form body for the chapter-update request, or an empty string when no shelf book
     * qualifies. Rows come most recently read first, so when more than 50 rows qualify, the 50
     * most recently read are sent. Example: rows 101 (type 10), 202 (type 26) and 303 (type 27)
     * give "bookIds=101&tingBookIds=202&albumIds=303".
     */
    public final String buildBookIdsParam() {
        StringBuilder bookIds = new StringBuilder();
        StringBuilder tingBookIds = new StringBuilder();
        StringBuilder albumIds = new StringBuilder();
        try {
            int BOOK_NUM_LIMIT = 50;

            String whereCause;
            if (includeTing) {
                // Selects rows of type 10, 24, 26 or 27, or rows with the given downtotalsize
                // value; the else branch differs only by leaving out type 26.
                whereCause = "type == \"10\" or type == \"24\" or downtotalsize == \"4369\"" + " or type=26" + " or " + "type" + "=" + 27;
            }else{
                whereCause = "type == \"10\" or type == \"24\" or downtotalsize == \"4369\"" + " or " + "type" + "=" + 27;
            }
            String orderBy = "readlasttime desc";
            String[] limitCount = null;
            DBAdapter dba = DBAdapter.getInstance();
            Cursor cursor = dba.queryBooks(whereCause, orderBy, limitCount);

            int num = 0;
            while (cursor.moveToNext()) {
                String bookid = cursor.getString(cursor.getColumnIndex("bookid"));
                int bookstatus = cursor.getInt(cursor.getColumnIndex("bookstatus"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int downtotalsize = cursor.getInt(cursor.getColumnIndex("downtotalsize"));

                if (!TextUtils.isEmpty(bookid)) {
                    // Cartoon ids are recorded for every row with an id, before the limit and
                    // status checks, so updateReaderBooks can recognise them in the response.
                    if (CartoonBookParser.isCartoon(downtotalsize)) {
                        updatableBookIds.add(bookid);
                    }

                    // Only rows whose bookstatus is not 1 are sent, and at most 50 of them; rows
                    // past the limit are still read, so cartoon ids keep being collected.
                    if (num < BOOK_NUM_LIMIT && bookstatus != 1) {
                        if (type == 26) {
                            if (includeTing) {
                                tingBookIds.append(bookid + ",");
                            }
                        } else if (type == 27) {
                            albumIds.append(bookid + ",");
                        } else {
                            bookIds.append(bookid + ",");
                        }
                        // The limit counts rows across all three groups together.
                        num++;
                    }
                }
            }
            cursor.close();

            // delete last ,
            if (!TextUtils.isEmpty(bookIds)) {
                bookIds.deleteCharAt(bookIds.length() - 1);
            }
            if (!TextUtils.isEmpty(tingBookIds)) {
                tingBookIds.deleteCharAt(tingBookIds.length() - 1);
            }
            if (!TextUtils.isEmpty(albumIds)) {
                albumIds.deleteCharAt(albumIds.length() - 1);
            }

            String bookIdsString = bookIds.toString();
            String tingBookIdsString = tingBookIds.toString();
            String albumIdsString = albumIds.toString();
            // Nothing to send: checkChapterUpdate treats the empty string as a reason to skip the
            // request.
            if (TextUtils.isEmpty(bookIdsString) && TextUtils.isEmpty(tingBookIdsString) && TextUtils.isEmpty(albumIds)){
                return "";
            }
            // The builder is reused for the final body; each group that has ids is added under its
            // own key, and later groups are joined with '&'.
            bookIds = new StringBuilder();
            if (!TextUtils.isEmpty(bookIdsString)){
                bookIds.append("bookIds=");
                bookIds.append(bookIdsString);
            }
            if (!TextUtils.isEmpty(tingBookIdsString)) {
                bookIds.append("&");
                bookIds.append("tingBookIds=");
                bookIds.append(tingBookIdsString);
            }
            if (!TextUtils.isEmpty(albumIdsString)) {
                bookIds.append("&");
                bookIds.append("albumIds=");
                bookIds.append(albumIdsString);
            }
        } catch (Throwable e) {
            // On any failure the error is logged and the method returns whatever bookIds holds at
            // that point.
            LOG.E("", e.toString());
        }
        return bookIds.toString();
    }

    public void setIncludeTing(boolean includeTing) {
        this.includeTing = includeTing;
    }

    /**
     * Runs the whole check: starts the info sync, builds the body, and posts it UTF-8 encoded
     * unless no book qualifies. Nothing is returned here; the server's answer is processed by
     * handleUpdateResult.
     */
    public void checkChapterUpdate() {

        syncBookInfo();

        String bookIds = buildBookIdsParam();
        if (TextUtils.isEmpty(bookIds)){
            return;
        }

        try {
            // The book ids go in the POST body, not in the URL.
            String url = URL.appendURLParam(URL.URL_CHAPTER_UPDATE);
            postChapterUpdate(url, bookIds.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the "reader" array. For each entry with bookId and chapterCnt, it compares the
     * server's chapter count with the local one and stores the server count on the book when that
     * count is higher. Returns how many books became newly flagged, or 0 if anything throws,
     * including a missing "reader" key; books saved before the failure stay saved.
     */
    public final int updateReaderBooks(JSONObject jsonObject) {
        int newBookCount = 0;
        try {

            JSONArray array = jsonObject.getJSONArray("reader");
            int length = (array == null ? 0 : array.length());
            for (int i = 0; i < length; i++) {
                JSONObject resultObject = (JSONObject) array.get(i);
                if (resultObject.has("bookId") && resultObject.has("chapterCnt")) {
                    int newChapterCount = resultObject.getInt("chapterCnt");
                    int bookId = resultObject.getInt("bookId");

                    int chapterCount;
                    // Cartoon books found by buildBookIdsParam get their count from
                    // CartoonBookParser; all others get it from the chapter-list file.
                    if (updatableBookIds.contains(String.valueOf(bookId))) {
                        chapterCount = CartoonBookParser.getChapterCount(String.valueOf(bookId));
                    } else {
                        chapterCount = getLocalChapterCount(bookId);
                    }

                    // A local count of 0 never flags a book, and a missing file gives
                    // Integer.MAX_VALUE, which no server count exceeds. Example: server 120
                    // against local 118 flags the book; server 118 against local 118 does not.
                    if (newChapterCount > chapterCount && chapterCount != 0) {
                        BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
                        if (bookItem != null) {
                            // Counted only if not already flagged, so a book flagged by an earlier
                            // check is not counted again. mNewChapCount holds the server's total
                            // chapter count, not the difference (120 in the example above).
                            if (bookItem.mNewChapCount == 0){
                                newBookCount++;
                            }
                            bookItem.mNewChapCount = newChapterCount;
                            DBAdapter.getInstance().updateBook(bookItem);

                            // The same count is also kept in BookWindowSpHelper under "bookKey"
                            // plus the id, e.g. "bookKey101"; the ting and reading-group updaters
                            // don't write this.
                            BookWindowSpHelper.getInstance().putInt("bookKey" + bookId, bookItem.mNewChapCount);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            LOG.E("", e.toString());
            return 0;
        }
        return newBookCount;
    }

    /**
     * Same flow as updateReaderBooks for the "readingGroup" array, keyed by albumId and
     * issueCount. The local count is VoiceCacheUtil's cached count for type 27, and the book is
     * looked up by id together with type 27.
     */
    public final int updateReadingGroups(JSONObject jsonObject) {
        int newBookCount = 0;
        try {

            JSONArray array = jsonObject.getJSONArray("readingGroup");
            int length = (array == null ? 0 : array.length());
            for (int i = 0; i < length; i++) {
                JSONObject resultObject = (JSONObject) array.get(i);
                if (resultObject.has("albumId") && resultObject.has("issueCount")) {
                    int newChapterCount = resultObject.getInt("issueCount");
                    int albumId = resultObject.getInt("albumId");
                    int cacheCount = VoiceCacheUtil.getCachedCount(27, albumId);
                    if (newChapterCount > cacheCount && cacheCount != 0) {
                        BookItem bookItem = DBAdapter.getInstance().queryBookID(albumId, 27);
                        if (bookItem != null) {
                            if (bookItem.mNewChapCount == 0){
                                newBookCount++;
                            }
                            bookItem.mNewChapCount = newChapterCount;
                            DBAdapter.getInstance().updateBook(bookItem);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            LOG.E("", e.toString());
            return 0;
        }
        return newBookCount;
    }

    /**
     * Counts the records in the book's chapter-list XML with TotalRecordParser. Returns
     * Integer.MAX_VALUE when the file is absent or parsing fails, which keeps updateReaderBooks
     * from flagging the book.
     */
    public final int getLocalChapterCount(int bookId) {
        int chapterCount = Integer.MAX_VALUE;

        String chapterPathName = PATH.getChapListPathName_New(bookId);
        File file = new File(chapterPathName);
        try {
            if (file.exists()) {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // TotalRecordParser matches local names, which only a namespace-aware parser gives.
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();
                XMLReader xmlReader = sp.getXMLReader();
                TotalRecordParser recordParser = new TotalRecordParser();
                xmlReader.setContentHandler(recordParser);
                InputSource inputSource = new InputSource(new FileInputStream(file));
                xmlReader.parse(inputSource);
                chapterCount = recordParser.recordCount;
            }
        } catch (Exception e) {
        }

        return chapterCount;
    }

    /**
     * Same flow as updateReaderBooks for the "ting" array, but the local count is VoiceCacheUtil's
     * cached count for type 26, and nothing is written to BookWindowSpHelper.
     */
    public final int updateTingBooks(JSONObject jsonObject) {
        int newBookCount = 0;
        try {
            JSONArray array = jsonObject.getJSONArray("ting");
            int length = (array == null ? 0 : array.length());
            for (int i = 0; i < length; i++) {
                JSONObject resultObject = (JSONObject) array.get(i);
                if (resultObject.has("bookId") && resultObject.has("chapterCnt")) {
                    int newChapterCount = resultObject.getInt("chapterCnt");
                    int bookId = resultObject.getInt("bookId");

                    int chapterCount = VoiceCacheUtil.getCachedCount(26, bookId);

                    if (newChapterCount > chapterCount && chapterCount != 0) {
                        BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
                        if (bookItem != null) {
                            if (bookItem.mNewChapCount == 0){
                                newBookCount++;
                            }
                            bookItem.mNewChapCount = newChapterCount;
                            DBAdapter.getInstance().updateBook(bookItem);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LOG.E("", e.toString());
            return 0;
        }
        return newBookCount;
    }

    /**
     * Posts the encoded body; ChapterUpdateChannel and ChapterUpdateListener each receive a
     * reference to this checker.
     */
    public final void postChapterUpdate(String url, byte[] data) {
        HttpJsonChannel<JSONObject> httpJsonChannel = new ChapterUpdateChannel(this);
        httpJsonChannel.setCallback(new ChapterUpdateListener(this));
        httpJsonChannel.post(url, data);
    }

    /**
     * Runs all three updaters on the same response. Each catches its own errors and yields 0, so
     * one missing array doesn't stop the others. It then marks the bookshelf for reload and sends
     * message 116 with the sum, e.g. 2 + 1 + 0 = 3; -1 is sent only if something outside the
     * updaters throws.
     */
    public final void handleUpdateResult(JSONObject jsonObject) {
        try {
            JSONObject dataObject = jsonObject;
            int newBook = updateReaderBooks(dataObject);
            int newTingBook = updateTingBooks(dataObject);
            int radioBooks = updateReadingGroups(dataObject);
            BookshelfSyncManager.getInstance().markNeedReload();
            APP.sendMessage(116, Integer.valueOf(newBook + newTingBook + radioBooks));
        } catch (Exception e) {
            APP.sendMessage(116, Integer.valueOf(-1));
            LOG.e(e);
        }
    }

}
