/*
 * A RecyclerView-based refreshing list for favorites that lays items out vertically with a plain
 * LinearLayoutManager. Its constructors all chain to the three-argument one, so the layout manager
 * is set however the view is created. setRefreshAdapter accepts only a XimaFavoriteAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScrollableContainer;
import unnamed.XimaFavoriteAdapter;

public class XimaFavoriteRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    public XimaFavoriteRefreshListView(Context context) {
        this(context, null);
    }

    public XimaFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(XimaFavoriteAdapter adapter) {
        setAdapter(adapter);
    }
}
