/*
 * Flips the login pager between pages 0 and 1 with smooth scrolling; unlike the tab switch
 * listener it leaves the stored index, title and reporting untouched.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class LoginTabToggleListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginTabToggleListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.getViewPager(fragment).setCurrentItem(LoginFragment.getViewPager(fragment).getCurrentItem() == 0 ? 1 : 0, true);
    }
}
