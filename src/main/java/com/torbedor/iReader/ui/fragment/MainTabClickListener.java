/*
 * Click handler held by a main tab fragment; its onClick body is empty, so clicks change nothing.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class MainTabClickListener implements View.OnClickListener {
    public final MainTabFragment fragment;

    public MainTabClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
