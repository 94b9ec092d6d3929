/*
 * Wires MyDiscoveryListUseCase into the generic RefreshPresenter for ThemeSubscribedChannel items,
 * requested with a ThemeSubscribedChannelRequest and returned as a ThemeSubscribedChannelList. It
 * supplies no transformers and passes null for every other argument.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.MyDiscoveryListUseCase;
import unnamed.ThemeSubscribedChannelRequest;
import unnamed.ThemeSubscribedChannelList;

public class MyDiscoveryRefreshPresenter extends RefreshPresenter<ThemeSubscribedChannel, ThemeSubscribedChannelRequest, ThemeSubscribedChannelList> {


	public MyDiscoveryRefreshPresenter(@NonNull MyDiscoveryListUseCase target) {
		super(null, target, null, null, null);
	}
}
