/*
 * Text view that dims to 80% alpha while pressed and returns to full opacity on release.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.widget.TextView;

public class PressAlphaTextView extends TextView {

    public final BookShelfFragment fragment;

    public PressAlphaTextView(BookShelfFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // isPressed() is read after super.setPressed, so the alpha follows the state the view
        // actually holds.
        setAlpha(isPressed() ? 0.8f : 1f);

    }

}
