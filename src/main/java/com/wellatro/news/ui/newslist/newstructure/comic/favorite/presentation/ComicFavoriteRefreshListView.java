/*
 * A refreshable list for comic favorites that is always built with a
 * CrashCatcherLinearLayoutManager. It receives its ComicFavoriteAdapter through setRefreshAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicFavoriteAdapter;
import unnamed.ScrollableContainer;

public class ComicFavoriteRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public ComicFavoriteRefreshListView(Context context) {
        // Both shorter constructors chain down to the three-argument one with null attributes and
        // a zero style. As a result, views created in code and views inflated from XML get the
        // same layout manager.
        this(context, null);
    }

    public ComicFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));

    }

    public void setRefreshAdapter(ComicFavoriteAdapter favoriteAdapter) {
        setAdapter(favoriteAdapter);
    }
}
