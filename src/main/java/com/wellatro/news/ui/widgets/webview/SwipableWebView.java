/*
 * Turns quick horizontal flings on a clickable WebView into next or previous callbacks, while
 * every event still reaches WebView first. onTouchEvent records the down point and time, marks
 * movement once the pointer is more than 10 px away on either axis, and on release checks the
 * gesture: more horizontal than vertical, at most 150 px vertical, and either over 100 px within
 * 220 ms or over 300 px within 500 ms. A swipe to the right calls showPreviousItem and one to the
 * left calls showNextItem on the listener given to setOnSwipingListener.
 */
package com.wellatro.news.ui.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that reports horizontal swipes to a listener
 */
public class SwipableWebView extends WebView {
    /**
     * Release distances are measured from this down point.
     */
    public float downX, downY;
    /**
     * Set to the down point; the 10 px movement threshold is measured from here.
     */
    public float moveStartX, moveStartY;
    public float lastX, lastY;
    public long downTime;
    public long lastEventTime;
    /**
     * Once true it stays true for the rest of the gesture, and is reset on the next down or on
     * release.
     */
    public boolean hasMoved;
    public SwipeListener swipeListener;

    public SwipableWebView(Context context) {
        super(context);

        init();
    }

    public SwipableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SwipableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Receives swipe navigation callbacks
     */
    public interface SwipeListener {
        public void showNextItem();

        public void showPreviousItem();
    }

    public void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super first keeps WebView scrolling and link handling working whether or not a
        // swipe is detected.
        boolean handled = super.onTouchEvent(event);
        //only allow swipeListener if webview is click able
        if (isClickable()) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moveStartX = event.getX();
                    moveStartY = event.getY();
                    downTime = event.getEventTime();

                    hasMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    hasMoved = hasMoved
                            || Math.abs(event.getX() - moveStartX) > 10
                            || Math.abs(event.getY() - moveStartY) > 10;
                    break;
                case MotionEvent.ACTION_UP:
                    // A release without movement returns false whatever WebView returned.
                    if(!hasMoved) {
                        //currently not swiping
                        return false;
                    }
                    hasMoved = false;
                    lastX = event.getX();
                    lastY = event.getY();
                    lastEventTime = event.getEventTime();

                    float distX = Math.abs(downX - lastX);
                    float distY = Math.abs(downY - lastY);

                    // Example: 200 px across and 160 px down is rejected because 160 exceeds 150,
                    // even though the motion is mostly horizontal.
                    if(distY > distX || distY > 150) {
                        return false;
                    }

                    long timePassed = lastEventTime - downTime;

                    // The pointer ended to the right of where it started, which maps to the
                    // previous item.
                    if (downX < lastX) {
                        // Example: 120 px in 200 ms passes the first test, while 250 px in 400 ms
                        // fails both.
                        if ((timePassed<220 && distX > 100)
                                || (timePassed<500 && distX > 300)) {
                            if(swipeListener != null) {
                                swipeListener.showPreviousItem();
                            }
                            handled = true;
                        }
                    } else {
                        if ((timePassed<220 && distX > 100)
                                || (timePassed<500 && distX > 300)) {
                            if(swipeListener != null) {
                                swipeListener.showNextItem();
                            }
                            handled = true;
                        }
                    }
            }
        }

        // A clickable view reports the event as consumed unless one of the early returns above was
        // taken; a non-clickable one returns WebView's own result.
        return handled || isClickable();
    }

    /**
     * A null listener is allowed; qualifying swipes are then still marked handled but trigger
     * nothing.
     */
    public void setOnSwipingListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
