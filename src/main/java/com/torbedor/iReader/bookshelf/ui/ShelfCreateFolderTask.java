/*
 * Builds a new folder on a worker thread and moves every book in BookShelfManager's book map into
 * it, then schedules the UI refresh chain. The folder row is inserted one order below the current
 * first order, so it sorts to the front. Each book then gets a rising in-folder order starting at
 * 1000000. The non-folder classes the books came from are gathered without duplicates and passed
 * to clearInvalidClass.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BookInfo2;

public class ShelfCreateFolderTask implements Runnable {

    public final ShelfCreateFolderListener listener;
    public final String folderName;

    public ShelfCreateFolderTask(ShelfCreateFolderListener s, String n) {
        listener = s;
        folderName = n;
    }

    @Override
    public void run() {
        int firstOrder = DBAdapter.getInstance().queryFirstOrder();
        DBAdapter.getInstance().insertShelfItemFolder(folderName, firstOrder - 1);

        // With three books the in-folder orders become 1000000, 1000001 and 1000002, following the
        // map's iteration order.
        int originOrder = 1000000;
        ArrayList<String> changedClass = new ArrayList<String>();

        ConcurrentHashMap<Long, BookInfo2> myShelf = BookShelfManager.getInstance().getBooks();
        for (Map.Entry<Long, BookInfo2> entry : myShelf.entrySet()) {
            Long bookId = entry.getKey();

            String oldClass = DBAdapter.getInstance().queryShelfItemClassById(bookId);
            if (!DBAdapter.isFolderTypeBookShelf(oldClass) && !changedClass.contains(oldClass)) {
                changedClass.add(oldClass);
            }

            BookInfo2 b = entry.getValue();
            if (b != null) {
                b.lastChapter = folderName;
            }

            DBAdapter.getInstance().updateBookClass(bookId, folderName);//更新书籍所属分类
            DBAdapter.getInstance().updateShelfItemAll(bookId,folderName, originOrder, -1, 3);
            originOrder++;
        }

        DBAdapter.getInstance().clearInvalidClass(changedClass); //删除书籍移出后已为空的分类

        // 刷新界面
        listener.shelfFragment.getHandler().postDelayed(new ShelfFolderRefreshTask(this), 300);
    }
}
