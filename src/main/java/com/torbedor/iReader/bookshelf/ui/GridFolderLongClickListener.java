/*
 * Long-press handler for the folder grid that starts a folder drag. It ignores presses during a
 * quick-click window, prepares the drag, then requires no editing and a visible selected position
 * equal to the pressed one.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.tools.Util;

/**
 * 书架文件夹网格View长按事件监听
 *
 */
public class GridFolderLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ViewGridFolder folder;

    public GridFolderLongClickListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns before prepareFolderDrag, so a quick repeat press does not prepare a drag.
        if (Util.inQuickClick()) {
            return false;
        }
        // Runs before the editing and position checks, so rejected presses are prepared too.
        folder.prepareFolderDrag();
        if (folder.isEditing || folder.selectedPosition != position || folder.selectedPosition > folder.getLastVisiblePosition()) {
            return false;
        }
        if (folder.selectedPosition < folder.getFirstVisiblePosition()) {
            return false;
        }
        // Uses the downX and downY stored on the folder grid as the drag origin.
        com.torbedor.iReader.bookshelf.ui.ViewGridFolder.startFolderDrag(folder, folder.downX, folder.downY);
        return true;
    }
}
