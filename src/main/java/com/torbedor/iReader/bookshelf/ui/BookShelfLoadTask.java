/*
 * Runnable that requests the holder's permissions with request code 0. The result goes to the
 * callback that the shelf activity supplies for the holder's shelf.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.PermissionUtil2;

public class BookShelfLoadTask implements Runnable {
    public BookShelfLoadTask(ShelfPermissionTask task) {
        this.holder = task;
    }

    @Override
    public void run() {
        PermissionUtil2.requestPermissions(holder.permissions, 0, ActivityBookShelf.getPermissionCallback(holder.shelf));
    }

    public final ShelfPermissionTask holder;
}
