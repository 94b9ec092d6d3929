/*
 * Reacts to drag-state updates on the folder grid. The first value toggles isDragActive: 1 clears
 * it, and 2 sets it and dispatches on the second value, while the third is not read. Type 21
 * clears the drag view's hot flag and calls onDragHot. Types 22 and 23 end the drag, refresh the
 * adapter count with -100 and call onDragFinished, and 22 also shows the selected cell again.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import unnamed.CountProvider2;
import unnamed.ThreeIntListener;

public class GridFolderScrollStateListener implements ThreeIntListener {
    public final ViewGridFolder folder;

    public GridFolderScrollStateListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onValuesChanged(int i, int type, int i1) {
        switch (i) {
            case 1:
                folder.isDragActive = false;
                break;
            case 2:
                folder.isDragActive = true;
                switch (type) {
                    case 21:
                        // Assumes a drag view exists whenever type 21 arrives.
                        folder.dragView.isHot = false;
                        ViewGridFolder.onDragHot(folder);
                        break;
                    case 22:
                        folder.endDrag();
                        // The adapter is read again on each finish and cast to CountProvider2, so
                        // it must implement that type or be null.
                        folder.countProvider = (CountProvider2) folder.getAdapter();
                        if (folder.countProvider != null) {
                            folder.countProvider.refresh(-100);
                        }
                        // 根据选中位置，获取图书的View
                        BookImageView bookView = (BookImageFolderView) folder.getChildAt(
                                folder.selectedPosition - folder.getFirstVisiblePosition());
                        if (bookView != null) {
                            // 使选中书籍重新显示
                            bookView.setVisibility(View.VISIBLE);
                        }
                        ViewGridFolder.onDragFinished(folder);
                        break;
                    // Same as 22 except the selected cell's visibility is left unchanged.
                    case 23:
                        folder.endDrag();
                        folder.countProvider = (CountProvider2) folder.getAdapter();
                        if (folder.countProvider != null) {
                            folder.countProvider.refresh(-100);
                        }
                        ViewGridFolder.onDragFinished(folder);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
