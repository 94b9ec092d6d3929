/*
 * Switches the login screen between its two pager pages and stores the new index. It then
 * refreshes the title from the login view when there is one, updates the fragment's view and
 * reports which page is now shown.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.account.Login.model.LoginModel;

public class LoginTabSwitchListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginTabSwitchListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Page 0 goes to 1, and any other page, including 1, goes back to 0.
        int nextIndex = LoginFragment.getViewPager(fragment).getCurrentItem() == 0 ? 1 : 0;
        LoginFragment.setCurrentIndex(fragment, nextIndex);
        LoginFragment.getViewPager(fragment).setCurrentItem(LoginFragment.getCurrentIndex(fragment), true);
        if (LoginFragment.getLoginView(fragment) != null) {
            String title = LoginFragment.getLoginView(fragment).getTitle();
            fragment.updateTitle(title);
        }
        fragment.updateView();
        LoginModel.reportLoginShow(LoginFragment.getCurrentIndex(fragment));
    }
}
