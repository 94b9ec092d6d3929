/*
 * Scroll listener that drives a SuperRecyclerView's load-more paging and its scroll-position
 * callback, reading and writing that view's state through static accessors. onScrolled records the
 * latest dy, and onScrollStateChanged later uses it to refresh staggered span assignments when the
 * user scrolls back up near the top.
 */
package com.torbedor.iReader.ui.view.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SuperRecyclerView recyclerView;

    public LoadMoreScrollListener(SuperRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(SuperRecyclerView.getLayoutManagerType(this.recyclerView)== SuperRecyclerView.LayoutManagerType.LayoutManager_Staggered)
        {
            // Only when the last scroll moved upward and the first visible position is below 15 is
            // the staggered manager told to recompute its span assignments.
            if(SuperRecyclerView.getLastScrollDy(this.recyclerView)<0&&this.recyclerView.getFirstVisiblePosition()<15)
                ((StaggeredGridLayoutManager)this.recyclerView.getLayoutManager()).invalidateSpanAssignments();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        SuperRecyclerView.setLastScrollDy(this.recyclerView, dy);
        int visibleItemCount = this.recyclerView.getLastVisiblePosition();
        int pastItemCount = this.recyclerView.getFirstVisiblePosition();
        // Loads only while scrolling down, with a listener set, loading enabled, not already
        // loading or finished, and the last visible position within six of the end; with 40 items,
        // position 34 or later triggers it.
        if(SuperRecyclerView.getLoadMoreListener(this.recyclerView)!=null &&SuperRecyclerView.isLoadMoreEnabled(this.recyclerView)&& !SuperRecyclerView.isLoadingMore(this.recyclerView) && !SuperRecyclerView.isLoadMoreFinished(this.recyclerView)
                &&dy > 0 && visibleItemCount >= SuperRecyclerView.getWrappedAdapter(this.recyclerView).getItemCount()-1-5) {
            // Set before onLoadMore is called so that later scroll events cannot start a second
            // load.
            this.recyclerView.setLoadingMore(true);
            SuperRecyclerView.setLoadMorePosition(this.recyclerView, visibleItemCount);
            SuperRecyclerView.getLoadMoreListener(this.recyclerView).onLoadMore();
        }

        if(SuperRecyclerView.getScrollPositionListener(this.recyclerView)!=null)
        {
            // Runs on every scroll, with the first visible position and this scroll's dy.
            SuperRecyclerView.getScrollPositionListener(this.recyclerView).onScrolled(pastItemCount, dy);
        }
    }

}
