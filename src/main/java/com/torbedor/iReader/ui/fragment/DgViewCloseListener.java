/*
 * Click handler that finishes its owning DgViewFragment whenever the view it is attached to is
 * clicked.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class DgViewCloseListener implements View.OnClickListener {
    public final DgViewFragment fragment;

    public DgViewCloseListener(DgViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
