package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A {@link CustomWebView} with a thin bar along its top that shows how far the page has loaded;
 * the bar goes once the page is there.
 */
public class ProgressWebView extends CustomWebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        addBar(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBar(context);
    }

    public ProgressWebView(Context context, boolean privateState) {
        super(context, privateState);
        addBar(context);
    }

    private void addBar(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (2 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
    }

    @Override
    protected void onLoadProgress(int percent) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(percent);
            mProgressBar.setVisibility(percent >= 100 ? GONE : VISIBLE);
        }
    }
}
