/*
 * Provides the movie list's scrolling view. The three-argument constructor installs a linear
 * layout manager and a fixed spacing decoration, and the two shorter constructors delegate to it,
 * so every way of building the view gets both. setRefreshAdapter accepts only MiguMovieAdapter2.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.MiguMovieAdapter2;
import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;
import unnamed.SpacingItemDecoration2;

public class MiguMovieRefreshListView extends RefreshRecyclerView
        implements ScrollableContainer {

    public MiguMovieRefreshListView(Context context) {
        this(context, null);
    }

    public MiguMovieRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiguMovieRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        // 15 dp is converted to pixels once, when the view is built, and that pixel spacing is
        // used for the whole life of the view.
        addItemDecoration(new SpacingItemDecoration2(ScreenUtil.dpToPx(15f)));
    }

    public void setRefreshAdapter(MiguMovieAdapter2 adapter) {
        setAdapter(adapter);
    }
}
