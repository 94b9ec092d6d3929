/*
 * Runnable that KeyboardHideAnimationListener posts once an animation ends; it hides the soft
 * keyboard for the shelf's search field and reaches both the activity and the field through the
 * listener's fragment.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.tools.UiUtil;

public class HideKeyboardTask implements Runnable {

    public final KeyboardHideAnimationListener listener;

    public HideKeyboardTask(KeyboardHideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        UiUtil.hideVirtualKeyboard(listener.fragment.getActivity(), BookShelfFragment.getSearchEditText(listener.fragment));
    }
}
