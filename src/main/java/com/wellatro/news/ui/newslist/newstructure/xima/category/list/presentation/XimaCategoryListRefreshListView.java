/*
 * A list view for a category's albums. Every constructor chains to the three-argument one, which
 * installs a CrashCatcherLinearLayoutManager, and setRefreshAdapter attaches a
 * XimaCategoryListAdapter. XimaCategoryListPresenter reads this layout manager to find the first
 * visible position.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScrollableContainer;

public class XimaCategoryListRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    public XimaCategoryListRefreshListView(Context context) {
        this(context, null);
    }

    public void setRefreshAdapter(XimaCategoryListAdapter adapter) {
        setAdapter(adapter);
    }

    public XimaCategoryListRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaCategoryListRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }
}
