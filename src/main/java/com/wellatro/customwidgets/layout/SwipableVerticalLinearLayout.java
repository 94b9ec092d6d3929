package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.VerticalSwipeListener;

/**
 * The swipe-aware vertical layout of com.wellatro.news.ui.widgets with the listener that the newer
 * pages use: a swipe to the right shows the previous item (usually: leaves the page), a swipe to
 * the left the next one, and a double tap is reported as such.
 */
public class SwipableVerticalLinearLayout extends com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout {

    public interface OnSwipingListener {
        void showPreviousItem();

        void showNextItem();

        void onDoubleClicked();
    }

    public SwipableVerticalLinearLayout(Context context) {
        super(context);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSwipingListener(final OnSwipingListener listener) {
        if (listener == null) {
            setOnSwipingListener((VerticalSwipeListener) null);
            return;
        }
        setOnSwipingListener(new VerticalSwipeListener() {
            @Override
            public void onSwipeLeft() {
                listener.showNextItem();
            }

            @Override
            public void onSwipeRight() {
                listener.showPreviousItem();
            }

            @Override
            public void onDoubleTap() {
                listener.onDoubleClicked();
            }
        });
    }
}
