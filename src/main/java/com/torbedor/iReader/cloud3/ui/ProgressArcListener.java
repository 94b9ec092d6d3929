/*
 * Waits for the arc's smoothed progress to reach full, then finishes the initial local load. It
 * detaches itself, updates the loading view for the local layout with the stored flags, and passes
 * the stored book list to the list adapter.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.widget.SmoothProgressArc;

import java.util.List;

/**
 * 列表初始加载时的完成动画，更新数据
 */
public class ProgressArcListener implements SmoothProgressArc.ProgressListener {

    public final CloudFragment fragment;
    public final SmoothProgressArc progressArc;
    public final boolean autoRefresh;
    public final boolean hasDownloads;
    public final List bookList;

    public ProgressArcListener(CloudFragment fragment, SmoothProgressArc progressArc, boolean autoRefresh, boolean hasDownloads, List bookList) {
        this.fragment = fragment;
        this.progressArc = progressArc;
        this.autoRefresh = autoRefresh;
        this.hasDownloads = hasDownloads;
        this.bookList = bookList;
    }

    @Override
    public void onProgressChanged(float smoothProgress) {
        LOG.e("onProgressChange smoothProgress:" + smoothProgress);
        // Values below 1.0 do nothing. The first value of 1.0 or more acts, and clearing the
        // listener at once keeps later updates from applying the list again.
        if (smoothProgress >= 1.0f) {
            progressArc.setListener(null);
            // The loading view is updated, with type 0 and the local layout, before the books are
            // set.
            CloudFragment.updateLoadingView(fragment, 0, CloudFragment.getLocalLayout(fragment), autoRefresh, hasDownloads);
            CloudFragment.getBookListAdapter(fragment).setBooks(bookList);
        }
    }

}
