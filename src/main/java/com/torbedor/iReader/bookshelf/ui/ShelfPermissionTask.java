package com.torbedor.iReader.bookshelf.ui;

import unnamed.PermissionUtil;

public class ShelfPermissionTask implements Runnable {

    public final ActivityBookShelf shelf;
    public final String[] permissions;

    public ShelfPermissionTask(ActivityBookShelf s, String[] p) {
        shelf = s;
        permissions = p;
    }

    @Override
    public void run() {
        // The rationale check always uses the phone permission set, while the request and the tip
        // dialog use the permissions passed in.
        if (PermissionUtil.shouldShowRationale(shelf, PermissionUtil.phonePermissions)) {
            PermissionUtil.requestPermissions(permissions, 0, ActivityBookShelf.getPermissionCallback(shelf));
        } else {
            PermissionUtil.showPermissionTipDialog(permissions, new BookShelfLoadTask(this));
        }
    }
}
