/*
 * RecyclerView that keeps horizontal drags from being intercepted by its parent, and reports how
 * far the last item has been pulled while the user drags. A scroll listener tracks the last
 * visible position. dispatchTouchEvent blocks parent interception once a move is mostly
 * horizontal, until the finger lifts. When the last item is visible, onTouchEvent measures the gap
 * from the second-to-last item's right edge to the screen edge and passes the current and previous
 * gaps to the listener.
 */
package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.ScreenUtil;

/**
 * 处理自己拦截滑动事件的RecyclerView
 */

public class TouchEventDealSelfRecyclerView extends YdRecyclerView {


    /**
     * Updated on every scroll; stays 0 until the first scroll event.
     */
    public int lastVisiblePosition;

    @Nullable
    public OnLastItemVisibleListener onLastItemVisibleListener;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Latched true by the first mostly horizontal move and cleared only on ACTION_UP.
     */
    public boolean isHorizontalScroll;
    /**
     * Screen width minus the second-to-last item's right edge; the previous value is from the
     * prior touch event, and 0 means none has been measured.
     */
    public int remainingWidth;
    public int previousRemainingWidth;

    public TouchEventDealSelfRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }


    public final void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast requires a LinearLayoutManager or a subclass.
                lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 主要拦截横向滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastTouchX =ev.getX();
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the previous event, not from the down point.
                float offsetX = ev.getX() - lastTouchX;
                float offsetY = ev.getY() - lastTouchY;
                //横向移动
                if (Math.abs(offsetX)  > Math.abs(offsetY) || isHorizontalScroll) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isHorizontalScroll =true;
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                isHorizontalScroll = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Measures only while the last adapter position is the last visible one.
        if (getAdapter() != null && lastVisiblePosition == getAdapter().getItemCount() - 1) {
            if (onLastItemVisibleListener != null){

                // A null view counts as right edge 0, giving the full screen width: with a 1080 px
                // screen and right edge 900, the gap is 180.
                View lastItem = getLayoutManager().findViewByPosition(getAdapter().getItemCount() - 2);
                remainingWidth = ScreenUtil.getScreenWidth() - (lastItem == null ? 0 : lastItem.getRight() );
                // The first measurement only seeds the previous value. previousRemainingWidth is
                // not reset between gestures, so it carries over to the next drag.
                if (previousRemainingWidth != 0){
                    onLastItemVisibleListener.onLastItemScroll(e, remainingWidth, previousRemainingWidth);
                }
                previousRemainingWidth =remainingWidth;
            }

        }
        return super.onTouchEvent(e);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener onLastItemVisibleListener) {
        this.onLastItemVisibleListener = onLastItemVisibleListener;
    }

    /**
     * Receives the touch event together with the current and previous gap widths.
     */
    public interface OnLastItemVisibleListener{
        void onLastItemScroll(MotionEvent event, int remainingWidth, int previousRemainingWidth);
    }

}
