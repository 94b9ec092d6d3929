/*
 * A RelativeLayout that watches vertical drags while its children keep receiving touches.
 * onInterceptTouchEvent records the down position, reports each move more than 20 px from it to
 * the OnSwipeListener, and then defers to the default intercept decision. A positive delta,
 * meaning the finger moved down the screen, calls onSwipeUp, and a negative one calls onSwipeDown.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SwipeListenerView extends RelativeLayout {

    public float touchStartY;
    public OnSwipeListener scrollListener;

    public SwipeListenerView(Context context) {
        super(context);
    }

    public SwipeListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListenerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so pointer actions from extra fingers fall to the default
        // case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // register starting position
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // calculate Y delta
                float deltaY = ev.getY() - touchStartY;
                // This fires on every move event beyond the threshold, not once per gesture,
                // because touchStartY is reset only on ACTION_DOWN. For example, a down at 100
                // followed by moves to 125 and 130 gives two onSwipeUp calls.
                if (deltaY > 20.0f) {
                    if (scrollListener != null) {
                        scrollListener.onSwipeUp();
                    }
                } else if (deltaY < -20.0f) {
                    if (scrollListener != null) {
                        scrollListener.onSwipeDown();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                ev.getY();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves any touch that no child takes unconsumed, so it passes back up to
        // the parent.
        return false;
    }

    public void setOnScrollListener(OnSwipeListener listener) {
        scrollListener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when user scrolled up
     * or down
     */
    public interface OnSwipeListener {
        void onSwipeUp();

        void onSwipeDown();
    }
}
