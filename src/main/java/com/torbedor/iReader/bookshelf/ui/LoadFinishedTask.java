/*
 * UI-thread follow-up that LoadShelfItemsTask posts after loading: it redraws the shelf from the
 * new data, dismisses the progress dialog, scrolls the grid to the top and clears the fragment's
 * sorting flag.
 */
package com.torbedor.iReader.bookshelf.ui;

public class LoadFinishedTask implements Runnable {

    public final LoadShelfItemsTask task;

    public LoadFinishedTask(LoadShelfItemsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BookShelfFragment.refreshShelf(task.fragment);
        BookShelfFragment.getProgressDialog(task.fragment).dismissDialog();
        BookShelfFragment.getShelfGridView(task.fragment).smoothScrollToPosition(0);
        BookShelfFragment.setSorting(task.fragment, false);
    }
}
