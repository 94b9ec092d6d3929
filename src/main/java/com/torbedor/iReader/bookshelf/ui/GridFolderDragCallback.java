/*
 * Runs when a drag in the folder grid ends. It resets the drag view mode, clears the folder's drag
 * view and cache, and returns the mode listener to Edit_Normal with the selected child.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * 书架文件夹网格页面拖拽显示View回调
 *
 */
public class GridFolderDragCallback implements BookDragView.OnDragEndListener {
    public final ViewGridFolder folder;

    public GridFolderDragCallback(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onDragEnd() {
        BookDragView v = folder.dragView;
        if (v != null) {
            // Mode is reset on the local reference before the field is nulled.
            v.setMode(0);
        }
        folder.dragCache = null;
        folder.dragView = null;
        if (folder.modeListener != null) {
            // Child may be null when the selected row is off screen; the cast expects a
            // BookImageFolderView.
            BookImageFolderView selectedChild = (BookImageFolderView) folder.getChildAt(folder.selectedPosition - folder.getFirstVisiblePosition());
            folder.modeListener.onModeChanged(BookShelfFragment.ShelfMode.Edit_Normal, selectedChild, null);
        }

    }
}
