/*
 * A Runnable whose run ends the app process through APP.killProcessWhenExit, keeping a reference
 * to the bookshelf activity it was built with.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

public class ExitProcessTask implements Runnable {
    public final ActivityBookShelf shelf;

    public ExitProcessTask(ActivityBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void run() {
        APP.killProcessWhenExit();
    }
}
