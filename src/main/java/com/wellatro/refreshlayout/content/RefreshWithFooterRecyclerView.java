/*
 * Passes header and footer views to a HeaderFooterAdapter. Each view is parked in a field while no
 * such adapter is attached, and the fields are drained when one is set through setAdapter. Show,
 * hide and remove calls forward only to an adapter already attached. setLayoutManager tells that
 * adapter it now has a layout manager, so calling setLayoutManager before setAdapter gives the
 * adapter no onLayoutManagerSet call from this class.
 */
package com.wellatro.refreshlayout.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.HeaderFooterAdapter;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader2;

/**
 * RecyclerView that hands header and footer views to a HeaderFooterAdapter and holds them until such
 * an adapter is set.
 */
public class RefreshWithFooterRecyclerView extends RecyclerView {
    /**
     * A non-null value is a view still waiting for an adapter; setting another view before then
     * replaces it.
     */
    public RefreshFooter refreshFooter;
    public RefreshHeader2 refreshHeader;

    public RefreshWithFooterRecyclerView(Context context) {
        super(context);
    }

    public RefreshWithFooterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWithFooterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a HeaderFooterAdapter attached, the view goes straight to it and the field is cleared;
     * otherwise it waits for setAdapter.
     */
    public void setFooterView(RefreshFooter refreshFooter) {
        this.refreshFooter = refreshFooter;
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).setFooterView(refreshFooter);
            this.refreshFooter = null;
        }
    }

    /**
     * Same hand-off as setFooterView, for the header.
     */
    public void setHeaderView(RefreshHeader2 headerView) {
        this.refreshHeader = headerView;
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).setHeaderView(headerView);
            this.refreshHeader = null;
        }
    }

    /**
     * These hide, show and remove calls do nothing without a HeaderFooterAdapter, and nothing is
     * queued for later.
     */
    public void hideHeaderView() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).hideHeaderView();
        }
    }

    public void removeHeaderView() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).removeHeaderView();
        }
    }

    public void showHeaderView() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).showHeaderView();
        }
    }

    public void hideFooterView() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).hideFooterView();
        }
    }

    public void showFooterView() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).showFooterView();
        }
    }

    public void removeFooterView() {
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).removeFooterView();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // super.setAdapter runs first so that getAdapter() below returns the new adapter used in
        // the casts.
        super.setAdapter(adapter);
        // A null or other adapter leaves pending views in place for a later HeaderFooterAdapter;
        // the footer is forwarded before the header.
        if (adapter instanceof HeaderFooterAdapter) {
            if (refreshFooter != null) {
                ((HeaderFooterAdapter) getAdapter()).setFooterView(refreshFooter);
                refreshFooter = null;
            }
            if (refreshHeader != null) {
                ((HeaderFooterAdapter) getAdapter()).setHeaderView(refreshHeader);
                refreshHeader = null;
            }
        }
    }

    /**
     * The adapter is notified after super.setLayoutManager, so the layout manager is already
     * attached when onLayoutManagerSet receives this view.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        final Adapter adapter = getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) adapter).onLayoutManagerSet(this);
        }
    }

}
