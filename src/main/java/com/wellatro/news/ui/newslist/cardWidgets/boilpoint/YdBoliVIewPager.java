/*
 * Sizes a view pager to the measured height of the view registered for its current page, and can
 * turn swiping off. Pages are registered with setObjectForPosition. onMeasure measures the current
 * page with no height limit, stores the result as contentHeight, then measures the pager at
 * exactly that height. updatePageHeight moves the current position and writes contentHeight into
 * the layout params, which requests a new layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.ui.widgets.YdViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class YdBoliVIewPager extends YdViewPager {
    public int contentHeight = 0;
    public int currentPosition;
    /**
     * Keyed by page position; the checks compare the map's size with the position, so pages are
     * expected to be registered from 0 upward without gaps.
     */
    public HashMap<Integer, View> viewsByPosition = new LinkedHashMap<>();
    public boolean scrollable = true;

    /**
     * 根据当前页已测得的高度来重新设置viewPager的高度
     *
     * @param position 当前页的位置
     */
    public void updatePageHeight(final int position) {
        currentPosition = position;
        // Applies the contentHeight from the last measure pass; the new page's height is picked up
        // on the next onMeasure. The cast requires the pager to sit in a LinearLayout.
        if (viewsByPosition.size() > currentPosition) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
            } else {
                layoutParams.height = contentHeight;
            }
            setLayoutParams(layoutParams);
        }

    }

    public YdBoliVIewPager(Context context) {
        super(context);
    }

    public YdBoliVIewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewsByPosition.size() > currentPosition) {
            View view = viewsByPosition.get(currentPosition);
            // UNSPECIFIED lets the page report its full content height. With no page registered
            // for the position, the previous contentHeight (0 at first) is used.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            contentHeight = h;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches are consumed here without paging, while interception
        // returns false so child views still receive them.
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setObjectForPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
