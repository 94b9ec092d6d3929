/*
 * List scroll listener that hides the soft keyboard when the list starts being dragged or flung.
 */
package com.torbedor.iReader.cloud3.ui;

import android.widget.AbsListView;

public class CloudScrollListener implements AbsListView.OnScrollListener {

    public final CloudFragment fragment;

    public CloudScrollListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(
            AbsListView absListView, int scrollState) {
        // Acts only on changes into touch scroll or fling, not on idle or on each onScroll frame;
        // onScroll itself does nothing.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            fragment.hideSoftInput();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
