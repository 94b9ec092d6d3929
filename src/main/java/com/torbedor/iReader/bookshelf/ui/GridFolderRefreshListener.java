package com.torbedor.iReader.bookshelf.ui;

import unnamed.RefreshListener;

public class GridFolderRefreshListener implements RefreshListener {
    public final ViewGridFolder folder;

    public GridFolderRefreshListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onRefresh() {
        // Any refresh request lays the folder grid out again.
        ViewGridFolder.relayoutFolder(folder);
    }
}
