/*
 * Sets the red dot of menu bar item 36 when the UGC switch is on. The dot is visible when
 * AnimatablePointValue reports a positive count for the book and gone otherwise. Other items, or a
 * switch that is off, leave the view untouched.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.ui.AnimatablePointValue;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;

public class CartoonRedPointListener implements WindowMenu_Bar.IRedPointListener {

    public final ActivityCartoon activity;

    public CartoonRedPointListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShow(int itemId, View pointView) {
        if (itemId == 36 && PluginRely.getUGCSwitch()) {
            // The book id must parse as an int. A count of zero or below hides the dot.
            int count = AnimatablePointValue.getRedPointCount(Integer.parseInt(ActivityCartoon.getPresenter(activity).getBookId()));
            if (count > 0) {
                pointView.setVisibility(View.VISIBLE);
            } else {
                pointView.setVisibility(View.GONE);
            }
        }
    }
}
