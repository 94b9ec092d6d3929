/*
 * Second half of PostRefreshTask's deferral: it reloads the shelf data, notifies the adapter, then
 * restores the saved shelf state.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.BookshelfSyncManager;

public class RefreshShelfTask implements Runnable {

    public final PostRefreshTask task;

    public RefreshShelfTask(PostRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BookshelfSyncManager.getInstance().reloadIfNeeded();
        BookShelfFragment.reloadShelfItems(task.fragment);
        BookShelfFragment.getShelfAdapter(task.fragment).notifyDataSetChanged();

        // Restoring comes last so the saved state applies to the reloaded list.
        BookShelfFragment.restoreShelfState(task.fragment, BookShelfFragment.getShelfState(task.fragment));
    }
}
