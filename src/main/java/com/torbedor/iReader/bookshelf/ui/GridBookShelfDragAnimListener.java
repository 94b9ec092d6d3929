/*
 * Watches the animation state of the grid shelf's drag view. On state 1 it detaches itself and
 * posts GridBookShelfHideItemTask, which hides the selected grid cell while the drag view stands
 * in for it.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.IreaderApplication;

import unnamed.AnimStateListener;

/**
 * 书架网格条目拖拽动画监听
 *
 */
public class GridBookShelfDragAnimListener implements AnimStateListener {
    public final ViewGridBookShelf shelf;

    public GridBookShelfDragAnimListener(ViewGridBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onAnimStateChanged(int index) {
        // Only state 1 acts; other states are ignored.
        if (index == 1) {
            if (shelf.dragView != null) {
                // Detaching stops later state changes from posting the hide task again.
                shelf.dragView.setAnimStateListener((AnimStateListener) null);
            }
            IreaderApplication.getInstance().getHandler().post(new GridBookShelfHideItemTask(this));
        }
    }
}
