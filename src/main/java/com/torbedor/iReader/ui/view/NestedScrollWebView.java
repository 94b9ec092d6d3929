/*
 * Feeds vertical drags to a nested-scrolling parent before the WebView scrolls itself. ACTION_DOWN
 * records the touch and starts a vertical nested scroll. ACTION_MOVE offers each drag step to the
 * parent once the touch slop is passed. ACTION_UP or ACTION_CANCEL stop the nested scroll.
 * onTouchEvent runs the same tracking, so moves are also reported when the WebView handles the
 * touch itself.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.online.ui.ProgressWebView;

public class NestedScrollWebView extends ProgressWebView implements NestedScrollingChild {
    public float lastTouchY;
    public int touchSlop;
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];

    /**
     * Set by the first move that exceeds touchSlop, and cleared on down, up and cancel.
     */
    public boolean isDragging = false;

    public NestedScrollWebView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public NestedScrollWebView(Context context, boolean privateState) {
        super(context, privateState);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_MOVE:

                float eventY = ev.getY();
                // A positive dy means the finger moved up.
                int dy = (int) (lastTouchY - eventY);

                // The first move past the slop removes the slop from dy, so scrolling starts at
                // the slop boundary rather than at the touch-down point. Example: lastTouchY 500,
                // eventY 480 and slop 8 give dy 20, which is sent as 12.
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }

                if (isDragging) {
                    lastTouchY = eventY;
                    if (dispatchNestedPreScroll(0, dy, scrollOffset, scrollConsumed)) {
                        // The call fills scrollOffset with the consumed amount and
                        // scrollConsumed with how far this view moved in the window; lastTouchY
                        // follows that move, keeping later coordinates consistent.
                        lastTouchY = eventY - scrollConsumed[1];
                        ev.offsetLocation(0, scrollOffset[1]);
                    }
                }

                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                isDragging = false;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                isDragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                isDragging = false;
                break;
        }

        // Returns the WebView's own interception decision unchanged; the nested-scroll tracking
        // never intercepts by itself.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onInterceptTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
