/*
 * Refreshable RecyclerView for the chapter catalog, with a linear layout manager and a top offset
 * of 15 dp converted to pixels. updateVisibleHolders visits only the rows on screen and passes the
 * reading order to each chapter holder, so the highlight can change without rebinding the whole
 * list.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicChapterAdapter;
import unnamed.ComicChapterViewHolder;
import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;
import unnamed.TopOffsetDecoration;

public class ComicCatalogRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    /**
     * Kept as a field so updateVisibleHolders can ask it for the visible range.
     */
    public CrashCatcherLinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(getContext());

    public ComicCatalogRefreshListView(Context context) {
        this(context, null);
    }

    public ComicCatalogRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicCatalogRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(layoutManager);
        addItemDecoration(new TopOffsetDecoration(ScreenUtil.dpToPx(15f)));
    }

    public void updateVisibleHolders(int order) {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Walks the inclusive range of laid-out rows from the first visible to the last visible.
        for (int index = firstItemPosition; index <= lastItemPosition; ++index) {
            RecyclerView.ViewHolder holder = findViewHolderForLayoutPosition(index);
            // Positions whose holder is null or not a chapter holder are skipped.
            if (holder instanceof ComicChapterViewHolder) {
                ((ComicChapterViewHolder) holder).updateState(order);
            }
        }
    }

    public void setRefreshAdapter(ComicChapterAdapter adapter) {
        setAdapter(adapter);
    }
}
