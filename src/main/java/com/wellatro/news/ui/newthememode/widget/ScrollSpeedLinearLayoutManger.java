/*
 * A linear layout manager whose smooth scrolls run slower than the stock ones.
 * smoothScrollToPosition builds a LinearSmoothScroller that multiplies its time per pixel by
 * speedRatio, then starts it toward the target position.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Multiplies the milliseconds spent per pixel, so a larger value gives a slower scroll. The
     * default 5 makes a smooth scroll take five times as long as the stock one, and 1 gives the
     * stock speed. The value is read when each scroller is built, so a change applies to the next
     * scroll.
     */
    public int speedRatio = 5;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollSpeedLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The base value is milliseconds per pixel, so scaling it up stretches the
                        // duration; it does not change the distance covered.
                        return super.calculateSpeedPerPixel(displayMetrics) * speedRatio;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
