package com.torbedor.iReader.ui.window;

import android.view.View;

/**
 * Keeps the content of the shelf's menu dialog while it is open, so its entries can be reached
 * (e.g. to mark one); the shelf drops it when the dialog closes.
 */
public class BookShelfMenuHelper {

    private final View mMenuView;

    public BookShelfMenuHelper(View menuView) {
        mMenuView = menuView;
    }

    public View getMenuView() {
        return mMenuView;
    }
}
