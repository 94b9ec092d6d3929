/*
 * A vertical list for history items built on RefreshRecyclerView. Every constructor ends in the
 * three-argument one, which installs a LinearLayoutManager, and setRefreshAdapter accepts only the
 * history adapter type.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScrollableContainer;
import unnamed.XiMaMyFMHistoryAdapter;

public class XimaHistoryRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public XimaHistoryRefreshListView(Context context) {
        // Delegates with null attributes and default style 0, so views built in code get the same
        // layout manager as inflated ones.
        this(context, null);
    }

    public XimaHistoryRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaHistoryRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(XiMaMyFMHistoryAdapter adapter) {
        // The cast lets the history adapter be passed to the RecyclerView setAdapter signature.
        setAdapter((Adapter)adapter);
    }
}
