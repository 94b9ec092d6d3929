/*
 * Undoes the edit-mode layout. It removes the top edit bar, bottom navigation and mask view from
 * their parents and clears the fragment's references to them, resets the content padding, turns
 * off adapter editing and redraws, re-enables pager swiping and clears the selection. Fragment and
 * adapter are read from the CloudAnimEndListener that posted it.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.widget.BottomNavigationLayout;
import com.torbedor.iReader.widget.CloudTopEditLayout;

/**
 * 重置布局
 */
public class ResetLayoutRunnable implements Runnable {

    public final CloudAnimEndListener holder;

    public ResetLayoutRunnable(CloudAnimEndListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Each view is removed from its parent before its reference is cleared; clearing first
        // would leave the view in the hierarchy with no handle to remove it.
        BookSHUtil.removeFromParent(CloudFragment.getTopEditLayout(holder.fragment));
        CloudFragment.setTopEditLayout(holder.fragment, (CloudTopEditLayout) null);
        BookSHUtil.removeFromParent(CloudFragment.getBottomNavigationLayout(holder.fragment));
        CloudFragment.setBottomNavigationLayout(holder.fragment, (BottomNavigationLayout) null);
        BookSHUtil.removeFromParent(CloudFragment.getMaskView(holder.fragment));
        CloudFragment.setMaskView(holder.fragment, (View) null);
        holder.fragment.getContentLayout().setPadding(0, 0, 0, 0);
        // Editing is switched off before notifyDataSetChanged, so the rebound items see the
        // non-editing state.
        holder.adapter.editing = false;
        holder.adapter.notifyDataSetChanged();
        // Swiping between pages is allowed again once editing ends.
        CloudFragment.getViewPager(holder.fragment).setCanScroll(true);
        holder.adapter.clearSelection();
    }
}
