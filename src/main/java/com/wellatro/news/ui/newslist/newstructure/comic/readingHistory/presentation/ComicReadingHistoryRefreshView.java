/*
 * Recycler view for the reading history list, laid out as a vertical linear list with a fixed top
 * offset between items.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicReadingHistoryAdapter;
import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;
import unnamed.TopOffsetDecoration;

public class ComicReadingHistoryRefreshView extends RefreshRecyclerView implements ScrollableContainer {
    public ComicReadingHistoryRefreshView(Context context) {
        this(context, null);
    }

    public ComicReadingHistoryRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("LinearLayoutManagerDetector")
    public ComicReadingHistoryRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so every inflation path gets the same layout manager
        // and the 15 dp offset, which ScreenUtil converts to pixels.
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new TopOffsetDecoration(ScreenUtil.dip2px(15f)));
    }

    /**
     * A typed setter, so only a ComicReadingHistoryAdapter can be attached through it.
     */
    public void setRefreshAdapter(ComicReadingHistoryAdapter adapter) {
        setAdapter(adapter);
    }
}
