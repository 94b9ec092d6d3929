/*
 * Requests the soft keyboard for the search bar, reaching the fragment through
 * EditTextSetupRunnable and its SearchBarAnimationListener.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.tools.UiUtil;

public class KeyboardRequestRunnable implements Runnable {
    public final EditTextSetupRunnable parent;

    public KeyboardRequestRunnable(EditTextSetupRunnable parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        UiUtil.requestVirtualKeyboard(this.parent.parent.fragment.getActivity(), BookShelfFragment.getSearchBar(this.parent.parent.fragment));
    }
}
