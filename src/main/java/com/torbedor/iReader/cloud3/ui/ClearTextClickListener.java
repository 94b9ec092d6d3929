/*
 * Click handler that empties the fragment's search field, leaving the search layout and keyboard
 * as they are.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {

    public final CloudFragment fragment;

    public ClearTextClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CloudFragment.getSearchEditText(fragment).setText("");
    }
}
