/*
 * Ends an OpenBookView's animation: it clears the animating flag, drops the view's bitmap
 * reference and hides the view with GONE.
 */
package com.torbedor.iReader.ui.extension.view;

import android.view.View;

public class OpenBookHideRunnable implements Runnable {

    public final OpenBookView bookView;

    public OpenBookHideRunnable(OpenBookView bookView) {
        this.bookView = bookView;
    }

    @Override
    public void run() {
        OpenBookView.setAnimating(bookView, false);
        // A bitmap that is already recycled is left in the field.
        if (OpenBookView.getBitmap(bookView) != null && !OpenBookView.getBitmap(bookView).isRecycled()) {
            OpenBookView.setBitmap(bookView, null);
        }
        bookView.setVisibility(View.GONE);
    }
}
