/*
 * Runs and holds a bookshelf search. searchBooks (or search) queries the book table by name and
 * pinyin columns, converts the rows through SearchBookCursor and stores the list in results.
 * getResults, sortResults, removeResult and clearResults then read or change that list. One shared
 * instance comes from getInstance, and two maintenance methods fill in missing pinyin for books
 * and shelf folders, recording completion as bits in a stored integer under BookSHUtil.e.
 */
package com.torbedor.iReader.bookshelf.search;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.BookInfo2;

public final class SearchBookManager {
    public static SearchBookManager instance;
    public ArrayList<BookInfo2> results;
    public SearchBookCursor bookCursor;
    public Cursor cursor;

    /**
     * Creation is guarded by the class lock, so concurrent first calls still share one instance.
     */
    public static SearchBookManager getInstance() {
        synchronized (SearchBookManager.class) {
            if (instance == null) {
                instance = new SearchBookManager();
            }
            return instance;
        }
    }

    public void searchBooks(String query){//读取书架上匹配关键字的书籍
        if (results != null) {
            results.clear();
        }
        if (results == null) {
            results = new ArrayList<>();
        }
        String searchConditionNormal = "type <>26 and type <> 27" + "  and ";
        String searchConditionPinyin = "pinyin"+" like  ? and "+"type <>26 and type <> 27" + " or ";
        String searchConditionInitial = "( " + "ext_txt3"+ " like  ?  and " +"pinyin"+ " like ?  and "+"type <>26 and type <> 27" + " )";
        // The four placeholders follow clause order. Name, pinyin and ext_txt3 each match
        // "%query%", and the last pinyin test matches only the query's first character: for "abc"
        // the args are "%abc%" three times, then "%a%". An empty query throws
        // StringIndexOutOfBoundsException from charAt(0).
        String []selectionArgs = {"%"+query.toString()+"%","%"+query.toString()+"%","%"+query.toString()+"%","%"+query.toString().charAt(0)+"%"};
        // The OR branches are grouped, so this reads shelfhide<>1 and ((types and name) or (pinyin
        // and types) or (ext_txt3 and pinyin and types)).
        String where = "shelfhide <>1  and ( " + searchConditionNormal +"name"+ " like ? or " + searchConditionPinyin+ searchConditionInitial + " )";
        cursor = DBAdapter.getInstance().queryBooks(where,null,selectionArgs);
        bookCursor = new SearchBookCursor(cursor);
        results = (ArrayList<BookInfo2>) bookCursor.buildBookList(bookCursor.getGridCount());
        // The cursor is closed only after buildBookList has copied its rows into results.
        if (cursor != null) {
            cursor.close();
        }
    }

    public synchronized SearchBookCursor getSearchCursor() {
        return bookCursor;
    }

    public synchronized ArrayList<BookInfo2> getResults() {
        return results;
    }

    public synchronized void clearResults() {
        results = null;
    }

    public synchronized ArrayList<BookInfo2> sortResults(String keyword) {
        // Sorts a shallow copy, so results keeps query order. results must be non-null, which
        // means a search has run since the last clearResults.
        ArrayList<BookInfo2> sort = (ArrayList<BookInfo2>) results.clone();
        Collections.sort(sort, new BookSearchComparator(this, keyword));
        return sort;
    }


    //删除找到的结果
    public synchronized void removeResult(String uuid) {
        // Removes only the first entry whose uuid equals the argument; a null list or no match
        // changes nothing.
        int listLength = results == null ? 0 : results.size();
        for (int i = 0; i < listLength; i++) {
            if (results.get(i).uuid.equals(uuid)) {
                results.remove(i);
                return;
            }
        }
    }

    public void search(String mwords) {//搜索
        searchBooks(mwords);
    }

    //更新书架上书籍的拼音
    public synchronized void updateBookPinYin(boolean updateFlag) {
        // Books whose ext_txt3 is already filled are skipped before any per-book lookup. The rest
        // are reloaded as BookItem and written back through updateBookQuanPin, unless mPinYinAll
        // is already set.
        Cursor cur = DBAdapter.getInstance().queryBooks("shelfhide<>1", null, null);
        try {
            if (cur != null && cur.getCount() > 0) {
                int pinyinColumnIndex = -1;
                int bookColumnIndex = -1;
                while (cur.moveToNext()) {
                    // Column indexes are looked up once, on the first row that needs them, and
                    // reused for later rows.
                    if (pinyinColumnIndex == -1) {
                        pinyinColumnIndex = cur.getColumnIndex("ext_txt3");
                    }
                    String pinyin = cur.getString(pinyinColumnIndex);
                    if (!TextUtils.isEmpty(pinyin)) {
                        continue;
                    }
                    if (bookColumnIndex == -1) {
                        bookColumnIndex = cur.getColumnIndex("_id");
                    }
                    int id = cur.getInt(bookColumnIndex);
                    BookItem bookItem = DBAdapter.getInstance().queryBook(id);
                    if (!TextUtils.isEmpty(bookItem.mPinYinAll)) {
                        continue;
                    }
                    DBAdapter.getInstance().updateBookQuanPin(bookItem);
                }
            }
            // Bit 0x10 is OR-ed into the stored value so bits set elsewhere survive: a stored 0x01
            // becomes 0x11. An exception in the loop skips this step.
            if (updateFlag) {
                int pinYinUpdate = SPHelperTemp.getInstance().getInt(BookSHUtil.e, 0);
                SPHelperTemp.getInstance().setInt(BookSHUtil.e, pinYinUpdate | 0x10);
            }
        } catch (Exception e) {
            // errors are ignored; the cursor is closed below
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    //更新书架上文件夹的拼音
    public synchronized void updateShelfFolderPinYin() {
        Cursor cur = DBAdapter.getInstance().queryAllShelfFolder();
        int titleIndex = -1;
        int bookTypeIndex = -1;
        try {
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    if (titleIndex == -1) {
                        titleIndex = cur.getColumnIndex("item_ext_txt1");
                    }
                    String pinyin = cur.getString(titleIndex);
                    if (!TextUtils.isEmpty(pinyin)) {
                        continue;
                    }
                    if (bookTypeIndex == -1) {
                        bookTypeIndex = cur.getColumnIndex("shelfItemClass");
                    }
                    // The shelfItemClass column supplies the name that is converted to pinyin, and
                    // that name also identifies the folder in the update call.
                    String fileName = cur.getString(bookTypeIndex);
                    String filePinyin = SearchLocalBookUtil.getPinYin(fileName);
                    if (TextUtils.isEmpty(filePinyin)) {
                        continue;
                    }
                    DBAdapter.getInstance().updateShelfItemFolderQuanPin(fileName, filePinyin);
                }
            }
            // Bit 0x01 is set whether or not any folder needed work, but not when the loop throws.
            int pinYinUpdate = SPHelperTemp.getInstance().getInt(BookSHUtil.e, 0);
            SPHelperTemp.getInstance().setInt(BookSHUtil.e, pinYinUpdate | 1);
        } catch (Exception e) {
            // errors are ignored; the cursor is closed below
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }
}
