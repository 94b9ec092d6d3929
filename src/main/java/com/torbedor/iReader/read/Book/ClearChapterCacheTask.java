/*
 * Runnable that clears the chapter cache for the item's book id; deleteBookAndFiles queues it on
 * ThreadPools for books not of type 24.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.tools.FILE;

public final class ClearChapterCacheTask implements Runnable {

    public final BookItem item;

    public ClearChapterCacheTask(BookItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        FILE.clearChapCache(item.mBookID);
    }
}
