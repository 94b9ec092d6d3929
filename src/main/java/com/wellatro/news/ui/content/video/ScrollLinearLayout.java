/*
 * Lets this layout keep horizontal drags while handing vertical drags back to its parent. On DOWN
 * it asks the parent not to intercept. On each MOVE it compares y with the previous event's y, and
 * if the change is more than 1dp either way it allows interception again.
 */
package com.wellatro.news.ui.content.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.DimensionUtils;

public class ScrollLinearLayout extends LinearLayout {

    public int lastX;
    /**
     * Updated after every event, so deltaY measures the change since the previous event, not since
     * the DOWN.
     */
    public int lastY;

    public ScrollLinearLayout(Context context) {
        super(context);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //在 DOWN 的时候，需要请求 parent 不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //在 MOVE 的时候，需要判断是左右还是上下 ，左右,delta y 接近0； 上下,delta y远远大于0
                int deltaY = y - lastY;
                // If dpToPx(1f) gives 3, a per-event change of 2 keeps the parent blocked, while a
                // change of 4 or -4 releases it.
                if(deltaY < -DimensionUtils.dpToPx(1f) || deltaY > DimensionUtils.dpToPx(1f)){
                    //上下滑动,那么让parent拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        lastX = x;
        lastY = y;
        // Every event is still forwarded to the normal dispatch. This override only changes
        // whether the parent may intercept and never consumes events itself.
        return super.dispatchTouchEvent(event);
    }
}
