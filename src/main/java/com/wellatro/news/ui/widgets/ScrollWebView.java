/*
 * A WebView that adds a fixed Referer header to every loadUrl(String) call, keeps the last
 * computed vertical scroll range, and stops re-measuring after many passes. After the lock is set,
 * every later measure reuses the last measured width and height whatever specs arrive.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class ScrollWebView extends WebView {
    /**
     * Static, so one value is shared by all instances. It is set from a dimension resource by the
     * three-argument constructor, which the two-argument constructor also reaches, but not by the
     * one-argument one.
     */
    public static int scrollOffset;
    public static String TAG = ScrollWebView.class.getSimpleName();
    private boolean measureLocked = false;
    private int measureCount = 0;
    private int verticalScrollRange = -1;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollOffset = (int) getResources().getDimension(2131296300);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Every single-argument load goes through here and gets the header. The two-argument overload
     * is not overridden.
     */
    public void loadUrl(String url) {
        Map<String, String> extraHeaders = new HashMap();
        extraHeaders.put("Referer", "http://www.newsreader.example/");
        super.loadUrl(url, extraHeaders);
    }

    /**
     * Storing the value is only a side effect; WebView still computes the range on every call.
     */
    public int computeVerticalScrollRange() {
        this.verticalScrollRange = super.computeVerticalScrollRange();
        return this.verticalScrollRange;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.measureLocked) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The count rises on each unlocked pass, and the 26th pass sets the lock after measuring.
        // From the 27th measure on, the size is frozen.
        this.measureCount++;
        if (this.measureCount > 25) {
            this.measureLocked = true;
        }
        getMeasuredHeight();
    }
}
