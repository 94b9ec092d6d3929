/*
 * Animation listener that acts only when the animation ends, where it hides the search keyboard;
 * its start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

public class KeyboardHideAnimationListener implements Animation.AnimationListener {

    public final BookShelfFragment fragment;

    public KeyboardHideAnimationListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
         // Posting to the search field queues HideKeyboardTask on the UI thread to run after this
         // callback returns, rather than hiding the keyboard inside it.
         BookShelfFragment.getSearchEditText(fragment).post(new HideKeyboardTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
