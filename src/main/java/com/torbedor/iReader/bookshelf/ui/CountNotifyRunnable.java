/*
 * Delivers one count callback on whichever thread runs it, reporting the manager's map size at run
 * time rather than at the time it was posted.
 */
package com.torbedor.iReader.bookshelf.ui;

public class CountNotifyRunnable implements Runnable {
    public final BookShelfManager.CountListener listener;
    public final BookShelfManager manager;

    public CountNotifyRunnable(BookShelfManager manager, BookShelfManager.CountListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.onCountChanged(BookShelfManager.getBookMapOf(this.manager).size());
    }
}
