/*
 * Runnable that, when run, makes one call: APP.killProcessWhenExit, which takes no arguments.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

public class KillProcessTask implements Runnable {

    public final ActivityBookShelf activity;

    public KillProcessTask(ActivityBookShelf activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        APP.killProcessWhenExit();
    }
}
