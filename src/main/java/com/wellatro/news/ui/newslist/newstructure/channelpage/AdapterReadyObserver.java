/*
 * Watches a refresh adapter that was empty when checked. On the first change or insertion that
 * leaves it non-empty, it reports readiness to its RefreshAdapterWaiter and unregisters itself, so
 * each observer reports at most once.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.support.v7.widget.RecyclerView;

import unnamed.ComicAlbumSource;

public class AdapterReadyObserver extends RecyclerView.AdapterDataObserver {
    public final RefreshAdapterWaiter waiter;
    public final ComicAlbumSource adapter;

    public AdapterReadyObserver(RefreshAdapterWaiter waiter, ComicAlbumSource adapter) {
        super();
        this.waiter = waiter;
        this.adapter = adapter;
    }

    public final void notifyIfNotEmpty() {
        if (!adapter.isEmpty()) {
            RefreshAdapterWaiter.notifyReady(waiter);
            ((RecyclerView.Adapter) adapter).unregisterAdapterDataObserver(this);
        }
    }

    @Override
    public void onChanged() {
        notifyIfNotEmpty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        notifyIfNotEmpty();
    }
}
