package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event so it does not reach the views below.
 */
public class TouchConsumeListener implements View.OnTouchListener {

    public final BookShelfFragment fragment;

    public TouchConsumeListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // True for every action, including down, so this view claims the whole gesture.
        return true;
    }

}
