/*
 * Runnable that calls the book's openBook; openBookAsync starts it on a new thread.
 */
package com.torbedor.iReader.read.Book;

public class OpenBookTask implements Runnable {

    public final BaseBook book;

    public OpenBookTask(BaseBook book) {
        this.book = book;
    }

    @Override
    public void run() {
        book.openBook();
    }
}
