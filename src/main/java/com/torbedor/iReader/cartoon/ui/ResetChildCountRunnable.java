/*
 * Sets the page tracker's first position to 0 and its visible count to the page list view's child
 * count. The count is the one at the moment the runnable executes, not when it is created.
 */
package com.torbedor.iReader.cartoon.ui;

public class ResetChildCountRunnable implements Runnable {
    public final ActivityCartoon cartoon;

    public ResetChildCountRunnable(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public void run() {
        ActivityCartoon.getPageTracker(cartoon).setFirstPosition(0);
        ActivityCartoon.getPageTracker(cartoon).setVisibleCount(ActivityCartoon.getPageListView(cartoon).getChildCount());
    }
}
