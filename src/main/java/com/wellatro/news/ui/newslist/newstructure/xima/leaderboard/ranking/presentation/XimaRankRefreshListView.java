package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.RankListAdapter;
import unnamed.ScrollableContainer;

/**
 * Constructors chain down to the three-argument one, so the CrashCatcherLinearLayoutManager is
 * installed however the view is created, whether from code or from a layout file.
 */
public class XimaRankRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    public XimaRankRefreshListView(Context context) {
        this(context, null);
    }

    public XimaRankRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaRankRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    /**
     * Accepts only a RankListAdapter, narrowing the plain setAdapter to this list's adapter type.
     */
    public void setRefreshAdapter(RankListAdapter adapter) {
        setAdapter(adapter);
    }

}
