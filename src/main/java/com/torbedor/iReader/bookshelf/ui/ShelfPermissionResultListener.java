/*
 * Handles the phone permission result for the bookshelf activity. If permission is denied, only
 * the phone permissions still denied are requested again. If it is granted, the granted hook runs
 * first, then a clipboard jump is tried when the activity asks for a clipboard check.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.PermissionUtil2;

public class ShelfPermissionResultListener implements PermissionUtil2.PermissionResultListener {
    public final ActivityBookShelf activity;

    public ShelfPermissionResultListener(ActivityBookShelf bookShelf) {
        activity = bookShelf;
    }
    @Override
    public void onResult(boolean isGranted) {
        if (!isGranted) {
            PermissionUtil2.requestPermissions(PermissionUtil2.filterDenied(PermissionUtil2.PHONE_PERMISSIONS));
        } else {
            ActivityBookShelf.onPermissionGranted(activity);
            boolean isNeedCheckClipboard = ActivityBookShelf.needCheckClipboard(activity);
            boolean isJump = false;
            if (isNeedCheckClipboard) {
                isJump = ShelfIntentHandler.jumpFromClipboard(activity);
            }
            // The launch intent is handled only when no clipboard jump took place, so one launch
            // never triggers both.
            if (!isJump) {
                ShelfIntentHandler.handleIncomingIntent(activity, activity.getIntent());
            }
        }
    }
}
