/*
 * Click handler that only hides the soft keyboard on the fragment; it starts no reload itself.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class CloudRefreshClickListener implements View.OnClickListener {

    public final CloudFragment fragment;

    public CloudRefreshClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
    }
}
