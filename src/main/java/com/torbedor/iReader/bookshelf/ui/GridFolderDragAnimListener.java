/*
 * Watches the folder grid's drag view animation. On state 1, while the drag view is shown, it
 * detaches itself and posts GridFolderHideItemTask to hide the selected folder cell.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.IreaderApplication;

import unnamed.AnimStateListener;

/**
 * 书架文件夹网格页面拖拽动画监听
 *
 */
public class GridFolderDragAnimListener implements AnimStateListener {
    public final ViewGridFolder folder;

    public GridFolderDragAnimListener(ViewGridFolder folder) {
        this.folder = folder;

    }

    @Override
    public void onAnimStateChanged(int index) {
        // If the drag view is null or hidden, the listener stays attached and nothing is posted.
        if (index == 1
                && folder.dragView != null && folder.dragView.isShown()) {
            // Detaching prevents a second hide task for the same drag.
            folder.dragView.setAnimStateListener((AnimStateListener) null);
            IreaderApplication.getInstance().getHandler().post(new GridFolderHideItemTask(this));
        }
    }
}
