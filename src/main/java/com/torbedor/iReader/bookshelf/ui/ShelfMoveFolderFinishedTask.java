/*
 * Posted to the fragment handler after books are moved into a folder. It passes the moved count
 * and the finish callback to the book view's onMoveFinished.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfMoveFolderFinishedTask implements Runnable {
	public final ShelfMoveToClassTask owner;
	public final int movedCount;

	public ShelfMoveFolderFinishedTask(ShelfMoveToClassTask moveTask, int m) {
		owner = moveTask;
		movedCount = m;
	}

	@Override
	public void run() {
		owner.bookView.onMoveFinished(movedCount, owner.finishCallback);
	}
}
