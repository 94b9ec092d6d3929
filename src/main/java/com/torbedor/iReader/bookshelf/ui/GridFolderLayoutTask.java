/*
 * Runnable that calls ViewGridFolder.relayoutFolder on the given folder grid when run.
 */
package com.torbedor.iReader.bookshelf.ui;

public class GridFolderLayoutTask implements Runnable {


    public final ViewGridFolder folder;


    public GridFolderLayoutTask(ViewGridFolder folder) {
        this.folder = folder;

    }

    @Override
    public void run() {
        ViewGridFolder.relayoutFolder(folder);
    }
}
