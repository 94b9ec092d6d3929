/*
 * RecyclerView with refresh support for the vertical navigation list; setRefreshAdapter accepts
 * only FullContentNaviAdapter2. Only the three-argument constructor installs a
 * LinearLayoutManager. The one- and two-argument constructors do not chain to it, so their callers
 * must set a layout manager, since a RecyclerView lays out no items without one.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.FullContentNaviAdapter2;

public class VerticalNavigationRefreshListView extends RefreshRecyclerView {

    public VerticalNavigationRefreshListView(@NonNull Context context) {
        super(context);
    }

    public void setRefreshAdapter(@NonNull FullContentNaviAdapter2 adapter) {
        setAdapter(adapter);
    }

    public VerticalNavigationRefreshListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalNavigationRefreshListView(@NonNull Context context,
                                             @Nullable AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // When the RecyclerView is detached from its window, the layout manager returns its
        // children to the recycled view pool so they can be reused.
        layoutManager.setRecycleChildrenOnDetach(true);
        setLayoutManager(layoutManager);
    }
}
