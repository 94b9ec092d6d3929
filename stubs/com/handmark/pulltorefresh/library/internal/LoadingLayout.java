package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/*
 * Stand-in for the PullToRefresh library's LoadingLayout: the header shown while the list is
 * pulled: a label that follows the state (pull / release / refreshing), a last-updated line and a
 * progress spinner while refreshing.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final TextView label;
    private final TextView subLabel;
    private final ProgressBar progress;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";

    public LoadingLayout(Context context) {
        super(context);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        inner.addView(progress, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(context);
        subLabel = new TextView(context);
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        inner.addView(texts);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        inner.setPadding(pad, pad, pad, pad);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    public final int getContentSize() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    public final void pullToRefresh() {
        label.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public final void refreshing() {
        label.setText(refreshingLabel);
        progress.setVisibility(VISIBLE);
    }

    public final void reset() {
        label.setText(pullLabel);
        progress.setVisibility(GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        if (progress.getVisibility() != VISIBLE) {
            label.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        subLabel.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public void setHeaderTextColor(int color) {
        label.setTextColor(color);
        subLabel.setTextColor(color);
    }
}
