/*
 * Copies the old booklist table into the shelf item table once. ensureShelfItems runs
 * migrateBooklistToShelf, and optionally inserts internal books, only when neither the stored flag
 * nor the table shows the work was done. Categorised books become a folder row plus a row inside
 * it. Other books become top-level shelf rows.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.FileInternalManager;

/**
 * 书架条目迁移器：将旧版 booklist 表数据迁移到新的 ShelfItem 表。
 */
public class ShelfItemMigrator {

    /**
     * Stops when createShelfItem returns false. Otherwise it sets the flag before copying, so a
     * failure mid-copy is only logged and ensureShelfItems will not retry.
     */
    public void migrateBooklistToShelf() {
        boolean tableCreated = DBAdapter.getInstance().createShelfItem();
        if (!tableCreated) {
            return;
        }
        SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);

        Cursor cursor = null;
        Map<String, Integer> classNameMap = new LinkedHashMap<>();
        // Top-level positions count up from 1000001, in most-recently-read order, one per new
        // folder and per book that is not type 13.
        int sortPosition = 1000000;

        try {
            cursor = DBAdapter.getInstance().execRawQuery("select * from booklist order by readlasttime desc");
            ContentValues contentValues = new ContentValues();

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String className = cursor.getString(cursor.getColumnIndex("class"));
                    // An empty name, "0" and the two literal names shown count as having no
                    // category.
                    if (!TextUtils.isEmpty(className)
                            && !"全部图书".equals(className)
                            && !"0".equals(className)
                            && !"书架".equals(className)) {
                        // The first book of a category creates that folder's row, type 2, at the
                        // next top-level position.
                        if (!classNameMap.containsKey(className)) {
                            sortPosition++;
                            DBAdapter.getInstance().insertShelfItem(-1L, 2, sortPosition, -1, className);
                        }
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String categoryName = cursor.getString(cursor.getColumnIndex("class"));
                        int positionInClass;
                        // Positions inside a folder count from 1000000 per name: the first book
                        // gets 1000000, the next 1000001.
                        if (classNameMap.get(className) != null) {
                            positionInClass = classNameMap.get(className) + 1;
                        } else {
                            positionInClass = 1000000;
                        }
                        DBAdapter.getInstance().insertShelfItem(id, 3, -1, positionInClass, categoryName);
                        classNameMap.put(className, positionInClass);
                    } else {
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));
                        DBAdapter dbAdapter = DBAdapter.getInstance();
                        // Uncategorised books already stored under that id are not inserted again.
                        if (!dbAdapter.queryShelfItemIsExistById((long) id)) {
                            contentValues.put("shelfItemId", id);
                            contentValues.put("shelfItemClass", "书架");
                            int i;
                            int itemPosition;
                            // Type 13 books get type 5 at fixed position 100000000 and use no
                            // top-level slot. For example, after a folder at 1000001, the next
                            // plain book gets 1000002.
                            if (type == 13) {
                                i = 5;
                                itemPosition = 100000000;
                            } else {
                                sortPosition++;
                                itemPosition = sortPosition;
                                i = 1;
                            }
                            DBAdapter.getInstance().insertShelfItem(id, i, itemPosition, -1, "书架");
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * If the flag is unset but the table exists, only the flag is set. Migration runs only when
     * the table is missing.
     */
    public static void ensureShelfItems(boolean needInsertCloud) {
        if (!SPHelperTemp.getInstance().getBoolean("bookshelfItemCreate", false)) {
            if (DBAdapter.getInstance().queryShelfItemTableExist()) {
                SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
            } else {
                ShelfItemMigrator migrator = new ShelfItemMigrator();
                migrator.migrateBooklistToShelf();
                if (needInsertCloud) {
                    FileInternalManager.getInstance().insertInternalBooks();
                }
            }
        }
    }
}
