/*
 * Base for pull-to-refresh recycler views that act as a scrollable container: every constructor
 * leads to one setup path that turns off animation caching, clears the background and makes the
 * view focusable, and the container methods map directly onto view calls.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import unnamed.ScrollableContainer;

/**
 * A RecyclerView wrapper class suitable for pull-to-refresh scenario
 */
public abstract class RefreshRecyclerView extends RefreshWithFooterRecyclerView implements ScrollableContainer {

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and style 0 here, so the setup runs exactly
     * once per instance.
     */
    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setFocusable(true);
    }

    @Override public View getView() {
        return this;
    }

    @Override public void disableOverScroll() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override public void scrollToTop() {
        getLayoutManager().scrollToPosition(0);
    }
}
