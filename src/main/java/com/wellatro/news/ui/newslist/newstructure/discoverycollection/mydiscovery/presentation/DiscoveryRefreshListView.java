/*
 * RefreshRecyclerView for the discovery lists that lays items out with a vertical
 * LinearLayoutManager. The one- and two-argument constructors chain to the three-argument one, so
 * every construction path sets that manager.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ThemeChannelAdapter;

public class DiscoveryRefreshListView extends RefreshRecyclerView {

	public DiscoveryRefreshListView(Context context) {
		this(context, null);
	}

	public DiscoveryRefreshListView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DiscoveryRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setLayoutManager(new LinearLayoutManager(getContext()));
	}

	/**
	 * Accepts only a ThemeChannelAdapter and passes it to the superclass setAdapter.
	 */
	public void setRefreshAdapter(ThemeChannelAdapter themeChannelAdapter) {
		super.setAdapter(themeChannelAdapter);
	}


}
