/*
 * Opens the DgViewFragment page when clicked. A new instance is pushed onto the about fragment's
 * cover fragment manager on each click.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class AboutViewClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public AboutViewClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        DgViewFragment f = new DgViewFragment();
        fragment.getCoverFragmentManager().startFragment(f);
    }

}
