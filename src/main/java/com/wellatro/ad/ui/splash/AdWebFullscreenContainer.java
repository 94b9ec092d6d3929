package com.wellatro.ad.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-screen layer put on the window's decor view while an ad web page plays a video full
 * screen (AdWebFragment). It takes every touch, so nothing reaches the page below it.
 */
public class AdWebFullscreenContainer extends FrameLayout {

    public AdWebFullscreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
