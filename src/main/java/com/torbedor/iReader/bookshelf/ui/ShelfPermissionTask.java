/*
 * Requests the stored permissions. If PermissionUtil2 says a rationale should be shown for
 * PHONE_PERMISSIONS, the stored permissions are requested directly with the activity's callback.
 * Otherwise a tip dialog is shown, and it is given a BookShelfLoadTask.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.PermissionUtil2;

public class ShelfPermissionTask implements Runnable {

    public final ActivityBookShelf shelf;
    public final String[] permissions;

    public ShelfPermissionTask(ActivityBookShelf s, String[] p) {
        shelf = s;
        permissions = p;
    }

    @Override
    public void run() {
        if (PermissionUtil2.shouldShowRationale(shelf, PermissionUtil2.PHONE_PERMISSIONS)) {
            PermissionUtil2.requestPermissions(permissions, 0, ActivityBookShelf.getPermissionCallback(shelf));
        } else {
            PermissionUtil2.showPermissionTipDialog(permissions, new BookShelfLoadTask(this));
        }
    }
}
