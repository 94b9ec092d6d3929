/*
 * Passes every click on to the layout's bottom-click listener, or does nothing if none is set. The
 * check runs at click time, so a listener set later still gets clicks.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class BottomClickListener implements View.OnClickListener {

    public BottomClickListener(BottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (BottomRelativeLayout.getOnBottomClickListener(layout) != null) {
            BottomRelativeLayout.getOnBottomClickListener(layout).onBottomClick(v);
        }
    }

    public final BottomRelativeLayout layout;
}
