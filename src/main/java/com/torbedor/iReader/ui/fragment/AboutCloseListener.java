/*
 * Click handler that closes its owning about fragment by calling finish on it, whichever view was
 * clicked.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class AboutCloseListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutCloseListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
