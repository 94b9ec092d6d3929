/*
 * Attached to the popup's root view so that taps on blank space are consumed and do nothing. The
 * popup stays open, and the touch does not reach views underneath.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.View;

/**
 * 空白区点击监听
 */
public class WindowClickListener implements View.OnClickListener {
    public final BookshelfAddBookWindow owner;

    public WindowClickListener(BookshelfAddBookWindow owner) {
        this.owner = owner;
    }

    /**
     * 空白区域点击
     */
    @Override
    public void onClick(View v) {
    }
}
