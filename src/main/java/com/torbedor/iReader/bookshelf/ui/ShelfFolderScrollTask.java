/*
 * Last step of the folder-creation chain, run on the fragment's handler. It scrolls the shelf grid
 * to the first item and ends the move through onMoveEnd.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfFolderScrollTask implements Runnable {

	public final ShelfFolderRefreshTask refreshTask;

	public ShelfFolderScrollTask(ShelfFolderRefreshTask task) {
		refreshTask = task;
	}

	@Override
	public void run() {
		BookShelfFragment.getShelfGrid(refreshTask.createTask.listener.shelfFragment).smoothScrollToPosition(0);//由于列表改变,无论添加或者删除均应滚动到最顶部
		BookShelfFragment.onMoveEnd(refreshTask.createTask.listener.shelfFragment);
	}
}
