/*
 * A vertical list for paid items. All three constructors funnel into the last one, which sets a
 * LinearLayoutManager, and setRefreshAdapter accepts only a XimaPaidAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScrollableContainer;
import unnamed.XimaPaidAdapter;

public class XimaPaidRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public XimaPaidRefreshListView(Context context) {
        this(context, null);
    }

    public XimaPaidRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaPaidRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor, so the list has its layout manager before any adapter is
        // attached through setRefreshAdapter.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(XimaPaidAdapter adapter) {
        setAdapter((Adapter)adapter);
    }
}
