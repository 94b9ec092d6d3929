/*
 * Runnable that, when run, passes the URL_SYS_INIT constant to ToastUtil3.request; the
 * ActivityBookShelf handed to the constructor is stored as a field.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.URL;

import unnamed.ToastUtil3;

public class BookShelfInitTask implements Runnable {
    public final ActivityBookShelf shelf;

    public BookShelfInitTask(ActivityBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void run() {
        ToastUtil3.request(URL.URL_SYS_INIT);
    }
}
