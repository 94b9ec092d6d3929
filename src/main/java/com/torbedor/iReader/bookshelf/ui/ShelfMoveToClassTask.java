/*
 * Moves every book in BookShelfManager's book map either back to the shelf or into the named
 * folder. The shelf is the target when className equals the all-class string, and the named folder
 * otherwise. Both branches set the moving flag, update the database book by book, and stop early
 * once isRunning turns false. They then call onMoveEnd, pass the collected source classes to
 * clearInvalidClass, and post a finished task carrying the moved count.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BookInfo2;

public class ShelfMoveToClassTask implements Runnable {

    public final BookShelfFragment shelfFragment;
    public final String className;
    public final BookImageView bookView;
    public final Runnable finishCallback;

    public ShelfMoveToClassTask(BookShelfFragment s, String c, BookImageView bt, Runnable f) {
        shelfFragment = s;
        className = c;
        bookView = bt;
        finishCallback = f;
    }

    @Override
    public void run() {
        //全部移动到书架中
        if (APP.getString(R.string.bksh_all_class).equals(className)) {
            int movedCount = 0;
            ConcurrentHashMap<Long, BookInfo2> myShelf = BookShelfManager.getInstance().getBooks();
            Iterator<Map.Entry<Long, BookInfo2>> iter = myShelf.entrySet().iterator();
            // Orders count down from one below the first shelf order, so moved books sort ahead of
            // existing items: with a first order of 10, three books get 9, 8 and 7.
            int order = DBAdapter.getInstance().queryFirstOrder() - 1;
            LinkedList<String> classes = new LinkedList<String>();
            BookShelfFragment.setMoving(shelfFragment, true);
            // If isRunning turns false, the remaining books stay where they are and movedCount
            // reports only the books already moved.
            while (iter.hasNext() && BookShelfFragment.isRunning(shelfFragment)) {
                Map.Entry<Long, BookInfo2> entry = iter.next();
                Long bookId = entry.getKey();
                BookInfo2 book = myShelf.get(bookId);
                String clsName = DBAdapter.getInstance().queryShelfItemClassById(bookId);
                // Only non-folder source classes are collected here, while the folder branch
                // collects every source class.
                if (!DBAdapter.isFolderTypeBookShelf(clsName) && !classes.contains(clsName)) {
                    classes.add(clsName);
                }

                // lastChapter is set to the same fixed class string that the three database calls
                // below write.
                book.lastChapter = "\u4e66\u67b6";
                BookShelfManager.getInstance().addFolderBook(book);
                DBAdapter.getInstance().updateBookClass(bookId, "\u4e66\u67b6");
                DBAdapter.getInstance().updateShelfItemAll(bookId, "\u4e66\u67b6", -1, order, 1);
                movedCount++;
                order--;
            }

            BookShelfFragment.onMoveEnd(shelfFragment);

            DBAdapter.getInstance().clearInvalidClass(classes);
            shelfFragment.getHandler().post(new ShelfMoveAllFinishedTask(this, movedCount));
        } else
        //全部移动到文件夹 1.从书架删除 2.添加到分类 按排序设置向前排序
        {
            int movedCount = 0;
            ConcurrentHashMap<Long, BookInfo2> myShelf = BookShelfManager.getInstance().getBooks();
            Iterator<Map.Entry<Long, BookInfo2>> iter = myShelf.entrySet().iterator();
            // Orders start one below the folder's first in-folder order: with a first order of 5,
            // the moved books get 4, 3, 2 and so on.
            int order = DBAdapter.getInstance().queryFirstInFolderOrder(className) - 1;
            LinkedList<String> classes = new LinkedList<String>();
            BookShelfFragment.setMoving(shelfFragment, true);
            while (iter.hasNext() && BookShelfFragment.isRunning(shelfFragment)) {
                Map.Entry<Long, BookInfo2> entry = iter.next();
                Long bookId = entry.getKey();
                BookInfo2 book = myShelf.get(bookId);
                String clsName = DBAdapter.getInstance().queryShelfItemClassById(bookId);
                if (!classes.contains(clsName)) {
                    classes.add(clsName);
                }

                BookShelfManager.getInstance().removeFolderBook(bookId);
                DBAdapter.getInstance().updateBookClass(bookId, className);
                DBAdapter.getInstance().updateShelfItemAll(bookId,className, order, -1 ,3);
                movedCount++;
                order--;
            }

            BookShelfFragment.onMoveEnd(shelfFragment);

            DBAdapter.getInstance().clearInvalidClass(classes);
            // Once the books are placed, the folder itself is pushed to the front of the shelf
            // order.
            DBAdapter.getInstance().pushFolderToFirstOrder(className);
            shelfFragment.getHandler().post(new ShelfMoveFolderFinishedTask(this, movedCount));
        }
    }
}
