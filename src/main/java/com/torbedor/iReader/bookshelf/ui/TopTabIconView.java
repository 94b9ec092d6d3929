/*
 * Image view owned by the top tab layout. It drops to 0.8 alpha while pressed and returns to full
 * alpha on release.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.widget.ImageView;

public class TopTabIconView extends ImageView {
    public final TopTabLayout tabLayout;

    public TopTabIconView(TopTabLayout topTabLayout,Context context){
        super(context);
        tabLayout = topTabLayout;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // isPressed is read after the super call, so the alpha matches the state just applied.
        setAlpha(isPressed()?0.8f:1.0f);
    }
}
