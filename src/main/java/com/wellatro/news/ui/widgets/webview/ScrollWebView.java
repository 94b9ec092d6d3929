/*
 * WebView that adds a fixed Referer header to single-argument loadUrl calls, records the last
 * computed vertical scroll range, and limits how many real measure passes it does before freezing
 * its size.
 */
package com.wellatro.news.ui.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.oppo.news.R;

import java.util.HashMap;
import java.util.Map;

public class ScrollWebView extends WebView {

    /**
     * Once set it is never cleared in this class, so the size stays frozen for the life of the
     * view.
     */
    public boolean measureLocked;

    public int measureCount;

    /**
     * Stays -1 until the framework first asks for the scroll range.
     */
    public int verticalScrollRange = -1;

    public ScrollWebView(Context context) {
        super(context);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources().getDimension(R.dimen.address_bar_min_height);
        init();
    }

    public void init() {
    }

    @Override
    public int computeVerticalScrollRange() {
        verticalScrollRange = super.computeVerticalScrollRange();
        return verticalScrollRange;
    }

    // add referer to load url
    @Override
    public void loadUrl(String url) {
        // The map goes to the two-argument loadUrl, which is not overridden here, so this does not
        // recurse.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "http://www.newsportal.example/");//referer
        loadUrl(url, extraHeaders);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // if layout can grow over screen then maximum 25 measurements
        // will be done to allow full sized webview
        if (measureLocked) {
            // The incoming measure specs are ignored and the last measured size is kept.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Pre-increment means the 26th call still measures and then locks: calls 1 to 25 leave
            // the count at 25 or less, and call 26 makes it 26.
            if (++measureCount > 25) {
                measureLocked = true;
            }
            getMeasuredHeight();
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


}
