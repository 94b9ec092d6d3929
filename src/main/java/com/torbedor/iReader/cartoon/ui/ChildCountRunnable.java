/*
 * Resets the page tracker to start at position 0 and stores the page list view's child count as
 * the visible count. The count is read when the runnable executes, not when it is created.
 */
package com.torbedor.iReader.cartoon.ui;

public class ChildCountRunnable implements Runnable {
    public final ActivityCartoon cartoon;

    public ChildCountRunnable(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public void run() {
        ActivityCartoon.getPageTracker(cartoon).setFirstPosition(0);
        ActivityCartoon.getPageTracker(cartoon).setVisibleCount(ActivityCartoon.getPageListView(cartoon).getChildCount());
    }
}
