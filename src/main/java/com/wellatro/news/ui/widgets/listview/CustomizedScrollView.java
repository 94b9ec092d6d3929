/*
 * Keeps a vertical band of the scroll content from scrolling the view. Touches whose content y
 * falls strictly between ignoreAreaStart and ignoreAreaEnd are neither intercepted nor handled
 * here, so children receive them. The band comes from two styleable dimensions or from
 * setIgnoreArea. An end of 0 or less turns it off, which is the state left by the one-argument
 * constructor.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.wellatro.news.R;

public class CustomizedScrollView extends ScrollView {

    public int ignoreAreaStart;
    public int ignoreAreaEnd;

    public CustomizedScrollView(Context context) {
        super(context);
    }

    public CustomizedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomizedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.wellatro_attr);
        ignoreAreaStart = a.getDimensionPixelSize(1, 0);
        ignoreAreaEnd = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ignoreAreaEnd > 0) {
            // Adds the scroll offset so the band stays fixed to the content: with start 100, end
            // 300 and scrollY 50, a touch at y 120 maps to 170 and is ignored.
            int scrollY = (int) ev.getY() + getScrollY();
            if (scrollY < ignoreAreaEnd && scrollY > ignoreAreaStart) {
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ignoreAreaEnd > 0) {
            int scrollY = (int) ev.getY() + getScrollY();
            if (scrollY < ignoreAreaEnd && scrollY > ignoreAreaStart) {
                return false;
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setIgnoreArea(int start, int end) {
        ignoreAreaStart = start;
        ignoreAreaEnd = end;
    }
}
