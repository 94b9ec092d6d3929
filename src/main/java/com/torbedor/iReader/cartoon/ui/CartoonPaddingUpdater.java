/*
 * Runnable that sets the left padding of the reader's navigation padding view to 12 dip when
 * phoneHasNav reports false and to zero otherwise, then reapplies the view's own layout params.
 */
package com.torbedor.iReader.cartoon.ui;

import android.widget.FrameLayout;

import com.torbedor.iReader.tools.Util;

public class CartoonPaddingUpdater implements Runnable {
    public final ActivityCartoon cartoon;

    public CartoonPaddingUpdater(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ActivityCartoon.getNavPaddingView(cartoon).getLayoutParams();
        if (!cartoon.phoneHasNav()) {
            ActivityCartoon.getNavPaddingView(cartoon).setPadding(Util.dipToPixel2(12), 0, 0, 0);
        } else {
            ActivityCartoon.getNavPaddingView(cartoon).setPadding(0, 0, 0, 0);
        }
        // Setting the same params object again still makes the view request a new layout pass.
        ActivityCartoon.getNavPaddingView(cartoon).setLayoutParams(params);
    }
}
