/*
 * Flips the clicked view's selected state and stores the opposite value as the global
 * network-alert switch, so a selected view means alerts are off.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonHelper;

public class CartoonActivityToggleListener implements View.OnClickListener {

    public final ActivityCartoon activity;

    public CartoonActivityToggleListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        CartoonHelper.setNetAlertEnabled(!v.isSelected());
    }

}
