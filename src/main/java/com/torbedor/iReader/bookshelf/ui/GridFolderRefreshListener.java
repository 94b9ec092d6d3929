/*
 * Drag-state listener whose refresh callback calls ViewGridFolder.relayoutFolder on its folder
 * grid.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.DragStateListener;

public class GridFolderRefreshListener implements DragStateListener {
    public final ViewGridFolder folder;

    public GridFolderRefreshListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onRefresh() {
        ViewGridFolder.relayoutFolder(folder);
    }
}
