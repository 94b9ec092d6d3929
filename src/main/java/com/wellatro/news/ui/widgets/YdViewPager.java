/*
 * A ViewPager with the same touch additions as the vertical pager. It records the raw x of each
 * ACTION_DOWN for getStartX, and setEnableTouch can turn off intercepting and scrolling. An
 * IllegalArgumentException thrown by ViewPager touch handling is caught and returns false.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class YdViewPager extends ViewPager {
    public boolean enableTouch = true;
    public float startX;

    public YdViewPager(Context context) {
        super(context);
    }

    public YdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before dispatch, so the value is updated even while touch is disabled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    public float getStartX() {
        return startX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With enableTouch false the && short-circuits, and ViewPager never sees the event.
            return enableTouch && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return enableTouch && super.onTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }
}
