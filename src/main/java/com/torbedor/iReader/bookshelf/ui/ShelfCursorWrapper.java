/*
 * Wraps a shelf query cursor and looks up every column index once, so code that reads rows can use
 * cached ints. It turns one row into a ShelfEntry holding the shelf item's id, type, order, order
 * within its folder and class name. With a null cursor it reports one item and returns a
 * placeholder entry of type 5.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;

/**
 * 书架DB封装, 缓存字段索引
 */
public class ShelfCursorWrapper {
    public Cursor cursor;
    public int gridColumns;
    public int gridRows;
    public int nameIndex;
    public int idIndex;
    public int coverPathIndex;
    public int typeIndex;
    public int classIndex;
    public int coverUserDefIndex;
    public int pathIndex;
    public int bookIdIndex;
    public int newChapterCountIndex;
    public int authorIndex;
    public int readSummaryIndex;
    public int readPercentIndex;
    public int readPositionIndex;
    public int shelfItemIdIndex;
    public int shelfItemTypeIndex;
    public int shelfItemOrderIndex;
    public int shelfItemOrderInFolderIndex;
    public int shelfItemClassIndex;

    public Cursor getCursor() {
        return cursor;
    }

    public ShelfCursorWrapper(Context paramContext, Cursor paramCursor) {
        // The context is not used; this only delegates.
        this(paramCursor);

    }

    /**
     * shelf_cursor != null, return cursor.getCount()
     */
    public int getCount() { //Cursor所选数据的数目
        // A null cursor gives 1 here.
        if (cursor != null) {
            return cursor.getCount();
        }
        return 1;
    }

    public ShelfCursorWrapper(Cursor cursor) {
        this.cursor = cursor;
        if (this.cursor != null) {
            // A column missing from the query gets the index -1.
            nameIndex = this.cursor.getColumnIndex("name");
            idIndex = this.cursor.getColumnIndex("_id");
            coverPathIndex = this.cursor.getColumnIndex("coverpath");
            typeIndex = this.cursor.getColumnIndex("type");
            coverUserDefIndex = this.cursor.getColumnIndex("coverusedef");
            pathIndex = this.cursor.getColumnIndex("path");
            bookIdIndex = this.cursor.getColumnIndex("bookid");
            newChapterCountIndex = this.cursor.getColumnIndex("newchapcount");
            authorIndex = this.cursor.getColumnIndex("author");
            readSummaryIndex = this.cursor.getColumnIndex("readsummary");
            readPercentIndex = this.cursor.getColumnIndex("readpercent");
            readPositionIndex = this.cursor.getColumnIndex("readposition");
            classIndex = this.cursor.getColumnIndex("class");
            shelfItemIdIndex = this.cursor.getColumnIndex("shelfItemId");
            shelfItemTypeIndex = this.cursor.getColumnIndex("shelfItemType");
            shelfItemOrderIndex = this.cursor.getColumnIndex("shelfItemOrder");
            shelfItemOrderInFolderIndex = this.cursor.getColumnIndex("shelfItemOrderInFolder");
            shelfItemClassIndex = this.cursor.getColumnIndex("shelfItemClass");
        }
    }

    public ShelfEntry getShelfItem(int index) {
        if (cursor == null) {
            // With no cursor, a bare entry of type 5 is returned in place of a row.
            ShelfEntry item = new ShelfEntry();
            item.type = 5;
            return item;
        }
        // Indices past the end are clamped to the last row: 10 rows and index 12 read row 9. An
        // empty cursor clamps to -1, moveToPosition fails, and null is returned.
        index = index >= cursor.getCount() ? cursor.getCount() - 1 : index;
        if (cursor.moveToPosition(index)) {
            // Any failure while reading the row also ends in a null return.
            try { //在 Cursor 跳到一个新的位置
                ShelfEntry retBookItem = new ShelfEntry();
                retBookItem.id = cursor.getInt(shelfItemIdIndex);
                retBookItem.type = cursor.getInt(shelfItemTypeIndex);
                retBookItem.order = cursor.getInt(shelfItemOrderIndex);
                retBookItem.orderInFolder = cursor.getInt(shelfItemOrderInFolderIndex);
                // name is read from the shelf item's class column, not from the book's name
                // column.
                retBookItem.name = cursor.getString(shelfItemClassIndex);

                return retBookItem;
            } catch (Exception e) {
            }
        }

        return null;
    }
}
