/*
 * Second step after folder creation: returns the shelf to Normal mode, then posts
 * ShelfFolderScrollTask to run 300 ms later.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfFolderRefreshTask implements Runnable {
	public final ShelfCreateFolderTask createTask;

	public ShelfFolderRefreshTask(ShelfCreateFolderTask task) {
		createTask = task;
	}

	@Override
	public void run() {
		createTask.listener.shelfFragment.setMode(BookShelfFragment.ShelfMode.Normal, null, null);
		createTask.listener.shelfFragment.getHandler().postDelayed(new ShelfFolderScrollTask(this), 300);
	}
}
