package com.wellatro.news.ui.content.video.vine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.AttachListener;

/**
 * Layer of a short-video pager item that watches the touches passing through it and tells its
 * listener once per gesture when they form a left swipe (mostly horizontal, longer than the touch
 * slop). It wraps the item's content; touches are handed on to the children as usual.
 */
public class VineSwipeLeftDetectView extends FrameLayout {

    public AttachListener swipeLeftListener;
    public final int touchSlop;
    public float downX;
    public float downY;
    public boolean swipeReported;

    public VineSwipeLeftDetectView(@NonNull Context context) {
        this(context, null);
    }

    public VineSwipeLeftDetectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VineSwipeLeftDetectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeLeftListener(AttachListener listener) {
        swipeLeftListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swipeReported = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!swipeReported && dx < -touchSlop * 3 && Math.abs(dx) > Math.abs(dy) * 2) {
                    swipeReported = true;
                    if (swipeLeftListener != null) {
                        swipeLeftListener.onSwipeLeft();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
