/*
 * Flips the clicked view's selection and stores the inverse as the global network-alert switch, so
 * a selected box stops further alerts.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonHelper;

public final class NotRemindToggleListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        CartoonHelper.setNetAlertEnabled(!v.isSelected());
    }

}
