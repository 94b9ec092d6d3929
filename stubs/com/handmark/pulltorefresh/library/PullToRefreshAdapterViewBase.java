package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for the PullToRefresh library's PullToRefreshAdapterViewBase: a pull-to-refresh
 * AbsListView. Ready to pull when the first item shows at the top. The fork lets several scroll
 * listeners, each under a tag, hear the list's scrolling.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {
    private final Map<String, AbsListView.OnScrollListener> scrollListeners = new LinkedHashMap<>();
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        getRefreshableView().setOnScrollListener(this);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Adds a scroll listener under a tag (a listener added again under the same tag replaces it). */
    public final void addOnScrollListener(String tag, AbsListView.OnScrollListener listener) {
        scrollListeners.put(tag, listener);
    }

    public final void removeOnScrollListener(String tag) {
        scrollListeners.remove(tag);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        for (AbsListView.OnScrollListener l : scrollListeners.values()) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, state);
        }
        for (AbsListView.OnScrollListener l : scrollListeners.values()) {
            l.onScrollStateChanged(view, state);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 1) {
            View first = list.getChildAt(0);
            return first != null && first.getTop() >= list.getTop() - list.getPaddingTop() && list.getFirstVisiblePosition() == 0;
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = adapter.getCount() - 1;
        if (list.getLastVisiblePosition() >= last) {
            View lastView = list.getChildAt(list.getChildCount() - 1);
            return lastView != null && lastView.getBottom() <= list.getBottom();
        }
        return false;
    }
}
