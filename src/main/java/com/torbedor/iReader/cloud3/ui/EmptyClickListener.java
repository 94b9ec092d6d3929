/*
 * Click listener with an empty body; attaching it marks a view clickable, so taps land there and
 * have no effect.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public final CloudFragment fragment;

    public EmptyClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
