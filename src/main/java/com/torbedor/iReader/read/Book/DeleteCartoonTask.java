/*
 * Runnable that removes the cartoon download directory keyed by the item's book id as a string;
 * deleteBookAndFiles starts it on a new thread for cartoon books.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public final class DeleteCartoonTask implements Runnable {

    public final BookItem item;

    public DeleteCartoonTask(BookItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        FILE.deleteDirectorySafe(new File(PATH.getCartoonDir(String.valueOf(item.mBookID))));
    }
}
