/*
 * Sets up a RefreshRecyclerView for the comic classify list, with its own layout manager and 6 dp
 * spacing between items. The two shorter constructors chain to the three-argument one, so every
 * construction path gets the same setup. setRefreshAdapter accepts only a ComicClassifyAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;
import unnamed.SpacingItemDecoration2;

public class ComicClassifyRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public ComicClassifyRefreshListView(Context context) {
        this(context, null);
    }

    public ComicClassifyRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicClassifyRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ComicClassifyPresenter's visible-position lookups depend on which layout manager type is
        // set here.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        // The 6 dp spacing is converted with ScreenUtil.dipToPx before being handed to the
        // decoration.
        addItemDecoration(new SpacingItemDecoration2(ScreenUtil.dipToPx(6.0f)));
    }

    public void setRefreshAdapter(ComicClassifyAdapter adapter) {
        this.setAdapter(adapter);
    }
}
