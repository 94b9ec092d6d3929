/*
 * A LinearLayoutManager that absorbs any exception thrown while laying out children instead of
 * letting it propagate, reporting IllegalArgumentException messages to analytics and dropping all
 * other exceptions silently.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.AnalyticsReporter;

public class CrashCatcherLinearLayoutManager extends LinearLayoutManager {
    public CrashCatcherLinearLayoutManager(Context context) {
        super(context);
    }

    public CrashCatcherLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CrashCatcherLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When super throws, that layout pass stops partway and the exception never reaches the
     * RecyclerView.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (java.lang.IllegalArgumentException e) {
            String errMsg = e.getMessage();
            if (errMsg != null) {
                int len = errMsg.length();
                // Caps the message at 85 characters: a 120-character message is reported as its
                // first 85, a 40-character one unchanged; a null message is reported as crash!!!.
                errMsg = errMsg.substring(0, len <= 85 ? len : 85);
            } else {
                errMsg = "crash!!!";
            }
            AnalyticsReporter.reportNamedEvent(null, "NewsRecyclerViewIllegalArgument", errMsg);
        } catch (Exception e) {
            //no op
        }
    }
}
