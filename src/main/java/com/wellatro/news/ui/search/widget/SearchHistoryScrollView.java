/*
 * A scroll view that hides the soft keyboard and takes the gesture from its children once a
 * vertical drag passes the touch slop. It also catches IllegalArgumentException from the base
 * touch handling.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.wellatro.nightmode.widget.YdScrollView;

import unnamed.KeyboardUtils;
import unnamed.LogUtils3;

public class SearchHistoryScrollView extends YdScrollView {
    public SearchHistoryScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Raw screen Y of the last down event; each move during interception is compared with it.
     */
    public int lastTouchY;
    public int touchSlop;

    public SearchHistoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SearchHistoryScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getRawX();
                // Raw screen coordinates keep the reference point fixed while the content scrolls.
                lastTouchY = (int) ev.getRawY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int y = (int) ev.getRawY();
                if (Math.abs(y - lastTouchY) > touchSlop) {
                    KeyboardUtils.hideSoftInput(this);
                    // Returning true intercepts the rest of the gesture: children get a cancel,
                    // and this view's onTouchEvent does the scrolling.
                    return true;
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = false;
        try {
            res = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils3.logException(e);
        }
        // Returns false for ACTION_DOWN and whenever the base call threw, even if the base call
        // handled the event.
        return res && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }
}
