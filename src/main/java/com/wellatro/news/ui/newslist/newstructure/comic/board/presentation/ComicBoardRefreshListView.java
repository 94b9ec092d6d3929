/*
 * A refresh-capable recycler view for the comic board, set up in code with a linear layout manager
 * and fixed spacing between items. The shorter constructors chain to the three-argument one, so
 * every creation path gets the same layout manager and decoration. setRefreshAdapter narrows the
 * accepted adapter to the album adapter type.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicAlbumAdapter;
import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;
import unnamed.SpacingItemDecoration2;

public class ComicBoardRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    public ComicBoardRefreshListView(Context context) {
        this(context, null);
    }

    public ComicBoardRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicBoardRefreshListView(Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));

        // The spacing is 15 dp, turned into pixels by dip2px for the current screen.
        ItemDecoration itemDecoration = new SpacingItemDecoration2(ScreenUtil.dip2px(15.0F));
        addItemDecoration(itemDecoration);
    }

    public void setRefreshAdapter(ComicAlbumAdapter adapter) {
        setAdapter(adapter);
    }
}
