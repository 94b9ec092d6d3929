/*
 * Non-cancelable loading dialog: onCreate sets its layout and registers itself as its own dismiss
 * listener, while onDismiss does nothing.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.oppo.news.R;

/**
 * 选择性别的loading
 */
public class GenderBottomDialog$InterestGenderLoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_gender_dialog_loading);
        setOnDismissListener(this);
        // Back presses and outside touches no longer cancel it, so it has to be dismissed from
        // code.
        setCancelable(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    protected GenderBottomDialog$InterestGenderLoadingDialog() {
        super(null);
    }
}
