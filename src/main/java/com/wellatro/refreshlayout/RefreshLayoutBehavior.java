/*
 * Couples an AppBarLayout to a RefreshLayout scrolling beneath it in a CoordinatorLayout. Nested
 * scrolls from the RefreshLayout itself skip the app bar's own pre-scroll handling. Instead the
 * behavior adopts that layout, links itself to it, and syncs once per gesture using the
 * pendingScroll flag set in onStartNestedScroll. Scrolls from any other target move the app bar
 * through the superclass first and then sync on every pre-scroll. Syncing reads the app bar offset
 * and switches the layout's refresh, load-more and enabled state to match.
 */
package com.wellatro.refreshlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class RefreshLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set from the first RefreshLayout nested-scroll target; while null, syncing does nothing.
     */
    public RefreshLayout refreshLayout;
    public boolean allowPullToRefresh;
    public boolean allowLoadMore;
    public boolean pendingScroll;

    public RefreshLayoutBehavior() {
    }

    public RefreshLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (target instanceof RefreshLayout) {
            if (refreshLayout != target) {
                refreshLayout = (RefreshLayout) target;
                refreshLayout.setRefreshLayoutBehavior(this);
            }

            if (pendingScroll) {
                syncRefreshLayoutState(child, dy);
                pendingScroll = false;
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            syncRefreshLayoutState(child, dy);
        }
    }

    /**
     * Enables pull-to-refresh only when the app bar is fully expanded and load-more only when it is fully collapsed.
     */
    public final void syncRefreshLayoutState(AppBarLayout child, int dy) {
        final int offset = getTopAndBottomOffset();
        final int totalScrollRange = child.getTotalScrollRange();

        if (refreshLayout != null) {
            // Because of the OR, these flags, once true, only return to false through the setters,
            // and only while the layout also reports false.
            allowLoadMore = allowLoadMore || refreshLayout.isAllowLoadMore();
            allowPullToRefresh = allowPullToRefresh || refreshLayout.isAllowPullToRefresh();

            // Collapsed means the offset equals minus the scroll range, e.g. range 200 at offset
            // -200. With a range of 0, an offset of 0 matches here first, so load-more wins.
            // Expanded (offset 0) enables pull-to-refresh only for dy below 0, or for dy above 0
            // when the layout is releasable. Every other position disables the layout.
            if (offset == -totalScrollRange) {
                refreshLayout.setAllowLoadMoreFromBehavior(allowLoadMore);
                refreshLayout.setAllowPullToRefreshFromBehavior(false);
                refreshLayout.setEnabled(true);
            } else if (offset == 0 && (dy < 0 || (dy > 0 && refreshLayout.isRefreshReleasable()))) {
                refreshLayout.setAllowLoadMoreFromBehavior(false);
                refreshLayout.setAllowPullToRefreshFromBehavior(allowPullToRefresh);
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
                refreshLayout.setAllowLoadMoreFromBehavior(false);
                refreshLayout.setAllowPullToRefreshFromBehavior(false);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (target instanceof RefreshLayout) {
            pendingScroll = true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
    }

    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        this.allowPullToRefresh = allowPullToRefresh;
    }
}
