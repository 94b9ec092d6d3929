/*
 * Click handler that finishes its owning DgConfigFragment whenever the view it is attached to is
 * clicked.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class DgConfigCloseListener implements View.OnClickListener {
    public final DgConfigFragment fragment;

    public DgConfigCloseListener(DgConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
