/*
 * Shows the city list as a RefreshRecyclerView. Every constructor ends in the three-argument one,
 * which installs a CrashCatcherLinearLayoutManager and the city item decoration. Because of this,
 * any way of building the view gets the same layout.
 */
package com.wellatro.news.ui.settings.city.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.CityController;
import unnamed.CityItemDecoration;
import unnamed.ScrollableContainer;

public class CityRefreshView extends RefreshRecyclerView implements ScrollableContainer {

    public CityRefreshView(AppCompatActivity context) {
        this(context, null);
    }

    public CityRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("LinearLayoutManagerDetector")
    public CityRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        addItemDecoration(new CityItemDecoration());
    }

    /**
     * This narrows setAdapter to a CityController.
     */
    public void setRefreshAdapter(CityController adapter) {
        setAdapter(adapter);
    }
}
