/*
 * Refresh presenter for the hot channel, typed for Card items, NewsListRequest3 requests and
 * NewsListRequest results; the constructor passes its four collaborators and a null fifth argument
 * to RefreshPresenter, which holds all the behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardPresenter5;
import unnamed.CardTransformersSetter;
import unnamed.HotTrackingHelper;
import unnamed.ImmerseCardPresenter;
import unnamed.NewsListRequest;
import unnamed.NewsListRequest3;

/**
 * 热点频道数据刷新与更新（主要数据为item card）预计职责
 */
public class HotRefreshPresenter extends RefreshPresenter<Card, NewsListRequest3, NewsListRequest> {

    /**
     * HotChannelPresenter receives an instance of this class as its refresh presenter argument.
     */
    public HotRefreshPresenter(
            @NonNull CardPresenter5 cardPresenter5,
            @NonNull HotTrackingHelper hotTrackingHelper,
            @NonNull ImmerseCardPresenter immerseCardPresenter,
            @NonNull CardTransformersSetter setter) {
        super(cardPresenter5, hotTrackingHelper, immerseCardPresenter, setter, null);
    }
}
