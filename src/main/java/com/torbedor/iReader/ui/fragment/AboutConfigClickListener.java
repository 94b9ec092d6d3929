/*
 * Opens the DgConfigFragment page when the attached view is clicked. It pushes a new instance onto
 * the about fragment's cover fragment manager, so each click starts a fresh page.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class AboutConfigClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public AboutConfigClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        DgConfigFragment f = new DgConfigFragment();
        fragment.getCoverFragmentManager().startFragment(f);
    }

}
