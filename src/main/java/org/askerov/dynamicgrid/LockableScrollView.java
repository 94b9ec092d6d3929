/*
 * A `ScrollView` whose scrolling can be switched off through `scrollingEnabled`, while touches
 * still reach its children.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    public boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet defStyleAttr) {
        super(context, defStyleAttr);
    }

    public LockableScrollView(Context context, AttributeSet defStyleAttr, int defStyleRes) {
        super(context, defStyleAttr, defStyleRes);
    }

    /**
     * When locked, it never intercepts, so child views keep receiving the whole gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollingEnabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * When locked, it returns false for `ACTION_DOWN`, so the view does not claim the gesture and,
     * by Android's touch dispatch, gets none of its later events. Events of a gesture begun while
     * unlocked still reach super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (scrollingEnabled) {
                return super.onTouchEvent(ev);
            } else {
                // do nothing
                return scrollingEnabled;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }
}
