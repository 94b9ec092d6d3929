/*
 * A vertical list for album tracks. The constructors chain to the three-argument one, which
 * installs a LinearLayoutManager; setRefreshAdapter attaches a XimaAdapter, and
 * getLinearLayoutManager returns that manager already typed.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScrollableContainer;
import unnamed.XimaAdapter;

public class XimaRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public XimaRefreshListView(Context context) {
        this(context, null);
    }

    public XimaRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from getContext() after super has stored the context, so the manager uses the
        // view's own context.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(XimaAdapter adapter) {
        setAdapter((Adapter)adapter);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        // The cast holds only while the LinearLayoutManager set in the constructor is still in
        // place; any other manager type would throw ClassCastException here.
        return (LinearLayoutManager) getLayoutManager();
    }
}
