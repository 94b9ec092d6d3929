/*
 * Runs when the grid shelf's drag view reports that a drag has ended. It resets the drag view's
 * mode, drops the shelf's drag view and cache references, and tells the mode listener to return to
 * Edit_Normal.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * 书架网格页面拖拽显示View回调
 *
 */
public class GridBookShelfDragCallback implements BookDragView.OnDragEndListener {
    public final ViewGridBookShelf shelf;

    public GridBookShelfDragCallback(ViewGridBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onDragEnd() {
        BookDragView v = shelf.dragView;
        if (v != null) {
            // The mode is reset on the local copy before the shelf field is cleared below.
            v.setMode(0);
        }
        shelf.dragCache = null;
        shelf.dragView = null;
        if (shelf.modeListener != null) {
            // Child is found by position minus first visible position; it is null if the selected
            // row is off screen, and that null is passed on.
            BookImageView selectedChild = (BookImageView) shelf.getChildAt(shelf.selectedPosition - shelf.getFirstVisiblePosition());
            shelf.modeListener.onModeChanged(BookShelfFragment.ShelfMode.Edit_Normal, selectedChild, null);
        }
    }
}
