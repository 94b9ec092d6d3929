/*
 * RelativeLayout subclass that runs the normal touch handling but never claims a touch event, so
 * it does not keep the gesture.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatro.nightmode.widget.YdRelativeLayout;

public class TransTouchRelativeLayout extends YdRelativeLayout {
    public TransTouchRelativeLayout(Context context) {
        super(context);
    }

    public TransTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransTouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TransTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still sees the event, but returning false marks it unhandled, so Android
        // dispatch passes the gesture on to views beneath or to the parent.
        super.onTouchEvent(event);
        return false;
    }
}
