/*
 * A refreshable RecyclerView for the album track list. It installs CrashCatcherLinearLayoutManager
 * as its layout manager, takes its adapter through setRefreshAdapter, and can be used wherever a
 * ScrollableContainer is expected.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScrollableContainer;
import unnamed.XimaDetailShowsAdapter;

/**
 * 内容刷新ListView
 */
public class XimaDetailShowsRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public XimaDetailShowsRefreshListView(Context context) {
        this(context, null);
    }

    public XimaDetailShowsRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaDetailShowsRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Both shorter constructors chain to this one, so the layout manager is set whether the
        // view is inflated from XML or built in code.
        super(context, attrs, defStyleAttr);

        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    /**
     * Accepts only the track adapter (XimaDetailShowsAdapter), so this list shows album tracks.
     */
    public void setRefreshAdapter(XimaDetailShowsAdapter adpter) {
        setAdapter(adpter);
    }
}
