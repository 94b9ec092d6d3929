/*
 * Title bar menu click handler that only tells the fragment its menu was opened; the clicked view
 * is not used.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

public class CloudMenuClickListener implements Menu.MenuClickListener {

    public final CloudFragment fragment;

    public CloudMenuClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(View v) {
        fragment.onMenuOpened();
    }
}
