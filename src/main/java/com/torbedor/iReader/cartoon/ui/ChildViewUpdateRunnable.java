/*
 * Passes the page list view to the page tracker's update when run, so the tracker reads the list
 * as it is at that moment.
 */
package com.torbedor.iReader.cartoon.ui;

public class ChildViewUpdateRunnable implements Runnable {
    public final ActivityCartoon cartoon;

    public ChildViewUpdateRunnable(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public void run() {
        ActivityCartoon.getPageTracker(cartoon).update(ActivityCartoon.getPageListView(cartoon));
    }
}
