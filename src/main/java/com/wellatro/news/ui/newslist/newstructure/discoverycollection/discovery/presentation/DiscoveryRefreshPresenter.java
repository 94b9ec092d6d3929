/*
 * Refresh presenter for the discovery page that binds a discovery data source and a card list
 * presenter to the generic refresh flow.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardList;
import unnamed.CardListPresenter12;
import unnamed.ChannelPresenter;
import unnamed.DiscoveryDataSource;

public class DiscoveryRefreshPresenter extends RefreshPresenter<Card, ChannelPresenter, CardList> {
    public DiscoveryRefreshPresenter(@NonNull DiscoveryDataSource source, @NonNull CardListPresenter12 presenter) {
        // The other three base arguments are left null.
        super(source, presenter, null, null, null);
    }
}
