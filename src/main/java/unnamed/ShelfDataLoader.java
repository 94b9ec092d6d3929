/*
 * Reads the bookshelf from SQLite into concurrent lists and writes it back. reload clears
 * allBooks, then loadShelfItems builds the top-level entries (books and folders, with type 4 items
 * kept apart), and loadFolderBooks groups the books stored inside folders. Both loads add to
 * updatedCount, which only loadShelfItems resets, so their order matters. readBook turns one
 * joined row into a BookInfo2 using column indices cached on first use. saveShelf replaces the
 * whole shelf in one transaction, writing booklist rows through bindBookRow and shelfitem rows
 * through bindShelfRow.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.ShelfEntry;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 书架数据加载
 */

public class ShelfDataLoader {
    /**
     * Per-instance column indices. Only itemIdIndex and resTypeIndex start at -1, and each guards
     * its group: readShelfItem resolves the first five and fillResourceFields the last four from
     * the first cursor they see, then reuses them. The remaining fields hold 0 until resolved.
     */
    public int itemIdIndex = -1, itemTypeIndex, itemOrderIndex, itemFolderOrderIndex, itemClassIndex,
            resTypeIndex = -1, resNameIndex, resIdIndex, resVersionIndex;

    /*书架数据库中间表的索引下标值*/
    public static int readPercentIndex = -1, classIndex = -1, shelfOrderIndex = -1, folderOrderIndex = -1,
            downTotalSizeIndex = -1,
            resourceIdIndex = -1, resourceNameIndex = -1, resourceTypeIndex = -1, resourceVersionIndex = -1,
            extTxt3Index = -1, extTxt2Index = -1, extInt1Index = -1, charsetIndex = -1, pinyinIndex = -1,
            readLastTimeIndex = -1, readZoomIndex = -1, readOffsetXIndex = -1, readOffsetYIndex = -1,
            isbnIndex = -1, publisherIndex = -1, publishDateIndex = -1, tagsIndex = -1, downStatusIndex = -1,
            downUrlIndex = -1, shelfCanDelIndex = -1, shelfWeightIndex = -1, shelfHideIndex = -1,
            autoOrderIndex = -1, bookStatusIndex = -1, readTotalTimeIndex = -1, extTxt1Index = -1,
            idIndex = -1, nameIndex = -1, typeIndex = -1, coverUsedDefIndex = -1, coverPathIndex = -1,
            pathIndex = -1, bookIdIndex = -1, newChapCountIndex = -1, authorIndex = -1,
            readSummaryIndex = -1, readPositionIndex = -1;

    /**
     * clearBooks empties this at the start of reload. Nothing in this class adds to it, because
     * loadShelfItems fills a local list of the same name and reload stores that list in
     * shelfItems. Callers reach it through getAllBooks and allBooksOf.
     */
    public CopyOnWriteArrayList<BookInfo2> allBooks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<BookshelfSyncManager.ShelfItem> shelfItems;
    public ConcurrentHashMap<String, CopyOnWriteArrayList<BookInfo2>> folderBooks;
    /**
     * Holds the type 4 entries that loadShelfItems keeps out of its result. The same list object
     * is cleared and refilled on each load, so callers holding it see the new contents.
     */
    public CopyOnWriteArrayList<BookshelfSyncManager.ShelfItem> bookListItems;
    /**
     * Counts books with a positive bookId. loadShelfItems sets it to 0 and counts top-level books,
     * then loadFolderBooks adds folder books without resetting. For example, 3 such top-level
     * books and 2 in folders give 5 after reload, and calling loadFolderBooks alone again would
     * raise it to 7.
     */
    public int updatedCount;
    /**
     * Holds the positions of folder entries (type 2) in the list loadShelfItems returns, counted
     * with type 4 rows skipped. It is null when that load found no folder.
     */
    public HashSet<Integer> folderPositions;

    public static CopyOnWriteArrayList allBooksOf(ShelfDataLoader loader) {
        return loader.allBooks;
    }

    /**
     * Maps the shelfitem columns of the current row to a ShelfEntry, taking name from
     * shelfItemClass. That is the value saveShelf writes as a folder's class. The indices are
     * resolved on the first call only, so later cursors must have the same column layout.
     */
    public final ShelfEntry readShelfItem(Cursor cursor) {
        ShelfEntry shelfItem = new ShelfEntry();
        if (itemIdIndex == -1) {
            itemIdIndex = cursor.getColumnIndex("shelfItemId");
            itemTypeIndex = cursor.getColumnIndex("shelfItemType");
            itemOrderIndex = cursor.getColumnIndex("shelfItemOrder");
            itemFolderOrderIndex = cursor.getColumnIndex("shelfItemOrderInFolder");
            itemClassIndex = cursor.getColumnIndex("shelfItemClass");
        }
        shelfItem.type = cursor.getInt(itemTypeIndex);
        shelfItem.order = cursor.getInt(itemOrderIndex);
        shelfItem.orderInFolder = cursor.getInt(itemFolderOrderIndex);
        shelfItem.name = cursor.getString(itemClassIndex);
        return shelfItem;
    }

    public void clearBooks() {
        allBooks.clear();
    }

    public CopyOnWriteArrayList<BookshelfSyncManager.ShelfItem> getShelfItems() {
        return shelfItems;
    }

    public ConcurrentHashMap<String, CopyOnWriteArrayList<BookInfo2>> getFolderBooks() {
        return folderBooks;
    }

    public CopyOnWriteArrayList<BookshelfSyncManager.ShelfItem> getBookListItems() {
        return bookListItems;
    }

    /**
     * Queries every shelf row except type 3 rows (books inside folders) and rows with order
     * 100000000, sorted by shelfItemOrder. Non-folder rows get a book plus resource fields, and
     * type 4 rows go only to bookListItems. Example: rows of types 1, 4, 2, 1 return three
     * entries, put one in bookListItems and give folderPositions {1}, because the type 4 row does
     * not advance index.
     */
    public final CopyOnWriteArrayList<BookshelfSyncManager.ShelfItem> loadShelfItems() {
        Cursor cursor = null;
        CopyOnWriteArrayList<BookshelfSyncManager.ShelfItem> allBooks = null;
        BookshelfSyncManager.ShelfItem shelfItem;
        int index = 0;
        updatedCount = 0;
        folderPositions = null;
        try {
            cursor = DBAdapter.getInstance()
                    .rawQuery("select * from shelfitem x " +
                            " left join booklist y " +
                            " on x.shelfItemId=y.id " +
                            "left join book_ext z " +
                            " on y.id= z.book_list_id " +
                            "where shelfItemType <> 3" +
                            " and shelfItemOrder <> 100000000 " +
                            "order by shelfItemOrder", null);
            if (bookListItems == null) {
                bookListItems = new CopyOnWriteArrayList<>();
            }
            bookListItems.clear();
            allBooks = new CopyOnWriteArrayList<>();
            // Without a cursor the result is empty, and bookListItems has already been cleared.
            if (cursor == null) {
                return allBooks;
            }
            while (cursor.moveToNext()) {
                shelfItem = new BookshelfSyncManager.ShelfItem();
                shelfItem.item = readShelfItem(cursor);
                if (shelfItem.item.type != 2) {
                    shelfItem.book = readBook(cursor);
                    fillResourceFields(shelfItem.book, cursor);
                    if (shelfItem.item.type == 4) {
                        bookListItems.add(shelfItem);
                        continue;
                    } else {
                        if (shelfItem.book.bookId > 0) {
                            updatedCount++;
                        }
                    }
                } else {
                    if (folderPositions == null) {
                        folderPositions = new HashSet<>();
                    }
                    folderPositions.add(index);
                }
                allBooks.add(shelfItem);
                index++;
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }
        return allBooks;
    }

    /**
     * Reads type 3 rows in folder order and groups them into lists keyed by the string in the
     * column at itemClassIndex. After readShelfItem has run, that column is shelfItemClass, so a
     * folder's item.name finds its books. updatedCount is added to, not reset, so this must follow
     * loadShelfItems.
     */
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<BookInfo2>> loadFolderBooks() {
        Cursor cursor = null;
        BookInfo2 book;
        ConcurrentHashMap<String, CopyOnWriteArrayList<BookInfo2>> folderBooks = null;
        try {
            cursor = DBAdapter.getInstance()
                    .rawQuery("select * from shelfitem x " +
                            " left join booklist y " +
                            " on x.shelfItemId= y.id " +
                            "left join book_ext z " +
                            " on y.id= z.book_list_id " +
                            "where shelfItemType = 3" +
                            " and shelfItemType <> 4 " +
                            "and shelfItemOrder <> 100000000 " +
                            "order by shelfItemOrderInFolder", null);
            folderBooks = new ConcurrentHashMap<>();
            if (cursor == null) {
                return folderBooks;
            }
            while (cursor.moveToNext()) {
                if (itemClassIndex == -1) {
                    itemClassIndex = cursor.getColumnIndex("shelfItemId");
                }
                String key = cursor.getString(itemClassIndex);
                // A list is created the first time a key appears, so each folder with at least one
                // book gets one entry and an empty folder gets none.
                CopyOnWriteArrayList<BookInfo2> books = folderBooks.get(key);
                if (books == null) {
                    books = new CopyOnWriteArrayList<>();
                    folderBooks.put(key, books);
                }
                book = readBook(cursor);
                fillResourceFields(book, cursor);
                if (book != null) {
                    books.add(book);
                    if (book.bookId > 0) {
                        updatedCount++;
                    }
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }
        return folderBooks;
    }

    /**
     * 类型为5的书读取资源相关字段
     */
    public final void fillResourceFields(BookInfo2 book, Cursor cursor) {
        if (book == null) {
            return;
        }
        if (book.bookType == 5) {
            if (resTypeIndex == -1) {
                resTypeIndex = cursor.getColumnIndex("resource_type");
                resNameIndex = cursor.getColumnIndex("resource_name");
                resIdIndex = cursor.getColumnIndex("resource_id");
                resVersionIndex = cursor.getColumnIndex("resource_version");
            }
            book.startPos = cursor.getInt(resTypeIndex);
            book.resourceName = cursor.getString(resNameIndex);
            book.endPos = cursor.getInt(resIdIndex);
            book.pageCount = cursor.getInt(resVersionIndex);
        }
    }

    public CopyOnWriteArrayList<BookInfo2> getAllBooks() {
        return allBooks;
    }

    /**
     * Builds one BookInfo2 from the current joined row. The static indices are resolved when
     * idIndex is -1, and being static they are shared by every loader until loadBooksByClass
     * resets idIndex. Many fields come from columns with unrelated names, such as lastModified
     * from id and subtitle from coverpath, so a changed query must keep these column names.
     */
    public BookInfo2 readBook(Cursor cursor) {
        BookInfo2 book = new BookInfo2();
        if (idIndex == -1) {
            idIndex = cursor.getColumnIndex("id");
            nameIndex = cursor.getColumnIndex("name");
            typeIndex = cursor.getColumnIndex("type");
            coverUsedDefIndex = cursor.getColumnIndex("coverusedef");
            coverPathIndex = cursor.getColumnIndex("coverpath");
            pathIndex = cursor.getColumnIndex("path");
            bookIdIndex = cursor.getColumnIndex("bookid");
            newChapCountIndex = cursor.getColumnIndex("newchapcount");
            authorIndex = cursor.getColumnIndex("author");
            readSummaryIndex = cursor.getColumnIndex("readsummary");
            readPositionIndex = cursor.getColumnIndex("readposition");
            readPercentIndex = cursor.getColumnIndex("readpercent");
            classIndex = cursor.getColumnIndex("class");
            shelfOrderIndex = cursor.getColumnIndex("shelfItemOrder");
            folderOrderIndex = cursor.getColumnIndex("shelfItemOrderInFolder");
            downTotalSizeIndex = cursor.getColumnIndex("downtotalsize");
            resourceIdIndex = cursor.getColumnIndex("resource_id");
            resourceNameIndex = cursor.getColumnIndex("resource_name");
            resourceTypeIndex = cursor.getColumnIndex("resource_type");
            resourceVersionIndex = cursor.getColumnIndex("resource_version");
            extTxt3Index = cursor.getColumnIndex("ext_txt3");
            extTxt2Index = cursor.getColumnIndex("ext_txt2");
            extInt1Index = cursor.getColumnIndex("ext_int1");
            charsetIndex = cursor.getColumnIndex("charset");
            pinyinIndex = cursor.getColumnIndex("pinyin");
            readLastTimeIndex = cursor.getColumnIndex("readlasttime");
            readZoomIndex = cursor.getColumnIndex("readzoom");
            readOffsetXIndex = cursor.getColumnIndex("readoffsetx");
            readOffsetYIndex = cursor.getColumnIndex("readoffsety");
            isbnIndex = cursor.getColumnIndex("isbn");
            publisherIndex = cursor.getColumnIndex("pubisher");
            publishDateIndex = cursor.getColumnIndex("publishdate");
            tagsIndex = cursor.getColumnIndex("tags");
            downStatusIndex = cursor.getColumnIndex("downstatus");
            downUrlIndex = cursor.getColumnIndex("downurl");
            shelfCanDelIndex = cursor.getColumnIndex("shelfcandel");
            shelfWeightIndex = cursor.getColumnIndex("shelfweight");
            shelfHideIndex = cursor.getColumnIndex("shelfhide");
            autoOrderIndex = cursor.getColumnIndex("autoorder");
            bookStatusIndex = cursor.getColumnIndex("bookstatus");
            readTotalTimeIndex = cursor.getColumnIndex("readtotaltime");
            extTxt1Index = cursor.getColumnIndex("ext_txt1");
        }
        book.lastModified = cursor.getInt(idIndex);
        book.bookId = cursor.getInt(bookIdIndex);
        book.bookName = cursor.getString(nameIndex);
        book.bookType = cursor.getInt(typeIndex);
        // isDeleted is true exactly when coverusedef is 0.
        book.isDeleted = cursor.getInt(coverUsedDefIndex) == 0;
        book.subtitle = cursor.getString(coverPathIndex);
        book.uuid = cursor.getString(pathIndex);
        book.flag = cursor.getInt(newChapCountIndex);
        book.isCompressed = book.flag > 0 ? true : false;
        book.author = cursor.getString(authorIndex);
        book.publisher = cursor.getString(readSummaryIndex);
        book.shortDesc = cursor.getString(readPositionIndex);
        book.summary = cursor.getString(readPercentIndex);
        book.lastChapter = cursor.getString(classIndex);
        book.minSize = cursor.getLong(shelfOrderIndex);
        book.maxSize = cursor.getLong(folderOrderIndex);
        book.totalSize = cursor.getInt(downTotalSizeIndex);
        book.endPos = cursor.getInt(resourceIdIndex);
        book.resourceName = cursor.getString(resourceNameIndex);
        book.startPos = cursor.getInt(resourceTypeIndex);
        cursor.getInt(resourceVersionIndex);
        book.pinYinSearch = cursor.getString(extTxt3Index);
        book.sortIndex = cursor.getInt(extInt1Index);
        book.coverUrl = cursor.getString(charsetIndex);
        book.pinYinTitle = cursor.getString(pinyinIndex);
        book.readTime = cursor.getString(readLastTimeIndex);
        book.readStatus = cursor.getInt(readZoomIndex);
        book.filePath = cursor.getString(readOffsetXIndex);
        book.fileMd5 = cursor.getString(readOffsetYIndex);
        book.downloadUrl = cursor.getString(isbnIndex);
        book.category = cursor.getString(publisherIndex);
        book.tag = cursor.getString(publishDateIndex);
        book.source = cursor.getString(tagsIndex);
        book.chapterCount = cursor.getInt(downStatusIndex);
        book.introduction = cursor.getString(downUrlIndex);
        book.isTop = cursor.getInt(shelfCanDelIndex) > 0 ? true : false;
        book.sortOrder = cursor.getInt(shelfWeightIndex);
        book.isFavorite = cursor.getInt(shelfHideIndex) > 0 ? true : false;
        book.progress = cursor.getInt(autoOrderIndex);
        book.bookStatus = cursor.getInt(bookStatusIndex);
        book.version = cursor.getInt(readTotalTimeIndex);
        book.coverImage = cursor.getString(extTxt1Index);
        book.extra = cursor.getString(extTxt2Index);
        // A book with a nonzero bookId gets its state from DBAdapter.initState, keyed by uuid (the
        // path column). Every other book gets a new ViewState2.
        if (book.bookId != 0) {
            book.extraInfo = DBAdapter.getInstance().initState(book.uuid);
        } else {
            book.extraInfo = new ViewState2();
        }
        // For types 26 and 27, a BookResourceTask holding this loader and the book is posted to
        // the application, so that work is handed off instead of running inside this read.
        if (book.bookType == 27 || book.bookType == 26) {
            IreaderApplication.getInstance().post(new BookResourceTask(this, book));
        }
        return book;
    }

    /**
     * The order matters. clearBooks runs first, then loadShelfItems resets updatedCount and
     * folderPositions, then loadFolderBooks adds folder books to the same count. Both results
     * replace the previous fields.
     */
    public void reload() {
        clearBooks();
        shelfItems = loadShelfItems();
        folderBooks = loadFolderBooks();
    }

    public int getUpdatedCount() {
        return updatedCount;
    }

    /**
     * Returns the folder books whose shelfItemClass equals the argument, in folder order. Unlike
     * loadFolderBooks, it skips fillResourceFields, leaves updatedCount alone and has no catch, so
     * a failure propagates after finally closes the cursor. A null cursor gives an empty list.
     */
    public CopyOnWriteArrayList<BookInfo2> loadBooksByClass(String total) {
        String key = "select * from shelfitem x " +
                " left join booklist y " +
                " on x.shelfItemId= y.id " +
                "left join book_ext z " +
                " on y.id= z.book_list_id " +
                "where shelfItemType = 3" +
                " and shelfItemType = 3 " +
                "and shelfItemOrder <> 100000000 " +
                "and shelfItemClass=? " +
                "order by shelfItemOrderInFolder";
        Cursor cursor = DBAdapter.getInstance().rawQuery(key, new String[]{total});
        CopyOnWriteArrayList<BookInfo2> list = new CopyOnWriteArrayList<>();
        idIndex = -1;//不能share id
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(readBook(cursor));
            }
        } finally {
            Util.close(cursor);
        }
        return list;
    }

    /**
     * Rewrites the whole shelf in one transaction. The table is cleared first, so a null or empty
     * list commits an empty shelf. If an insert throws, the error is logged and endTransaction
     * runs without setTransactionSuccessful. markNeedReload runs whether the save succeeded or
     * failed.
     */
    public void saveShelf(List<BookshelfSyncManager.ShelfItem> shelfItems) {
        DBAdapter.getInstance().beginTransaction();
        try {
            DBAdapter.getInstance().clearBookShelfTable();
            if (shelfItems == null || shelfItems.size() == 0) {
                DBAdapter.getInstance().setTransactionSuccessful();
                return;
            }
            SQLiteStatement sqLiteStatement = DBAdapter.getInstance().compileStatement(
                    "insert into shelfitem values (?,?,?,?,?,?,?,?,?,?,?,?);");
            SQLiteStatement booklistInsert = DBAdapter.getInstance().compileStatement(
                    "insert into booklist values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
            // The order is incremented before use, so three entries are written with orders
            // 1000001, 1000002 and 1000003, folders included.
            int order = 1000000;
            for (BookshelfSyncManager.ShelfItem shelfItem : shelfItems) {
                order++;
                long id;
                if (shelfItem.item.type == 2) {
                    // A folder's books are written first as type 3 rows, with order -1 and folder
                    // orders 1000000, 1000001, …. The folder row follows as type 2 with folder
                    // order -1. Folder and books share item.name as their class.
                    int folderOrder = 1000000;
                    for (BookInfo2 book : shelfItem.folder) {
                        id = bindBookRow(booklistInsert, book, shelfItem.item.name);
                        bindShelfRow(sqLiteStatement, id, 3, -1, folderOrder
                                , shelfItem.item.name, shelfItem.item.name);
                        folderOrder++;
                    }
                    // The folder row gets id -1, because no booklist row is written for the folder
                    // itself.
                    bindShelfRow(sqLiteStatement, -1, 2, order, -1
                            , shelfItem.item.name, shelfItem.item.name);
                } else {
                    // Every entry that is not a folder, type 4 entries included, is written as a
                    // book row with shelf type 1.
                    id = bindBookRow(booklistInsert, shelfItem.book, shelfItem.item.name);
                    bindShelfRow(sqLiteStatement, id, 1, order, -1
                            , shelfItem.item.name, shelfItem.item.name);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            DBAdapter.getInstance().endTransaction();
            BookshelfSyncManager.getInstance().markNeedReload();
        }
    }

    /**
     * 执行shelf的插入
     */
    public final long bindShelfRow(SQLiteStatement stmt, long id, int type, int order, int folderOrder
            , String itemClass, String itemName) {
        stmt.clearBindings();
        stmt.bindLong(1, id);
        stmt.bindLong(2, type);
        stmt.bindLong(3, order);
        stmt.bindLong(4, folderOrder);
        bindString(stmt, 5, itemClass);
        bindString(stmt, 6, itemName);
        return stmt.executeInsert();
    }

    /**
     * 执行book的插入
     */
    public final long bindBookRow(SQLiteStatement booklistInsert, BookInfo2 book, String itemClass) {
        // index is incremented before each bind, so binding starts at placeholder 2 and ends at
        // 36. Placeholder 1 and any after 36 stay NULL after clearBindings, and adding or moving a
        // bind shifts every later position.
        int index = 1;
        booklistInsert.clearBindings();
        index++;
        bindString(booklistInsert, index, book.getUuid());
        index++;
        bindString(booklistInsert, index, book.bookName);
        index++;
        bindString(booklistInsert, index, String.valueOf(book.bookType));
        index++;
        bindString(booklistInsert, index, book.subtitle);
        index++;
        booklistInsert.bindLong(index, book.isDeleted ? 1 : 0);
        index++;
        bindString(booklistInsert, index, book.coverUrl);
        index++;
        bindString(booklistInsert, index, book.getPinYinTitle());
        index++;
        bindString(booklistInsert, index, book.shortDesc);
        index++;
        bindString(booklistInsert, index, book.summary);
        index++;
        bindString(booklistInsert, index, book.readTime);
        index++;
        booklistInsert.bindLong(index, book.version);
        index++;
        bindString(booklistInsert, index, book.publisher);
        index++;
        booklistInsert.bindLong(index, book.readStatus);
        index++;
        bindString(booklistInsert, index, book.filePath);
        index++;
        bindString(booklistInsert, index, book.fileMd5);
        index++;
        bindString(booklistInsert, index, book.author);
        index++;
        booklistInsert.bindLong(index, book.bookId);
        index++;
        bindString(booklistInsert, index, book.downloadUrl);
        index++;
        bindString(booklistInsert, index, book.category);
        index++;
        bindString(booklistInsert, index, book.tag);
        index++;
        // The entry's class is stored in the book row as well, next to tag.
        bindString(booklistInsert, index, itemClass);
        index++;
        bindString(booklistInsert, index, book.source);
        index++;
        bindString(booklistInsert, index, book.introduction);
        index++;
        booklistInsert.bindLong(index, book.totalSize);
        index++;
        booklistInsert.bindLong(index, book.sortOrder);
        index++;
        booklistInsert.bindLong(index, book.isTop ? 1 : 0);
        index++;
        booklistInsert.bindLong(index, book.isFavorite ? 1 : 0);
        index++;
        booklistInsert.bindLong(index, book.chapterCount);
        index++;
        booklistInsert.bindLong(index, book.flag);
        index++;
        booklistInsert.bindLong(index, book.progress);
        index++;
        booklistInsert.bindLong(index, book.bookStatus);
        index++;
        bindString(booklistInsert, index, book.coverImage);
        index++;
        bindString(booklistInsert, index, book.extra);

        index++;
        bindString(booklistInsert, index, book.getPinYinSearch());

        index++;
        booklistInsert.bindLong(index, book.sortIndex);
        // saveShelf uses the rowid returned here as the id of the matching shelfitem row.
        return booklistInsert.executeInsert();
    }

    /**
     * 设置可能为null的部分
     */
    public final void bindString(SQLiteStatement stmt, int index, String value) {
        if (!TextUtils.isEmpty(value)) {
            stmt.bindString(index, value);
        }
    }
}
