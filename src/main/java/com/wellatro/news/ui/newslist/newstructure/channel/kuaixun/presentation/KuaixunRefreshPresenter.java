/*
 * Refresh presenter for the kuaixun channel, typed for Card items, CardListState requests and
 * NewsListRequest results; it adds no behaviour and passes its four collaborators and a null fifth
 * argument to RefreshPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListController;
import unnamed.CardListState;
import unnamed.CardTransformerPresenter2;
import unnamed.CardTransformerSetter;
import unnamed.NewsListRequest;
import unnamed.TransformableFeed;

/**
 * 快讯频道数据刷新与更新（主要数据为item card）预计职责
 */
public class KuaixunRefreshPresenter extends RefreshPresenter<Card, CardListState, NewsListRequest> {
    /**
     * KuaiXunChannelPresenter receives an instance of this class as its refresh presenter
     * argument.
     */
    public KuaixunRefreshPresenter(@NonNull TransformableFeed transformableFeed,
                                   @NonNull CardTransformerPresenter2 cardTransformerPresenter,
                                   @NonNull CardListController cardListController2,
                                   @NonNull CardTransformerSetter cardTransformersSetter) {
        super(transformableFeed, cardTransformerPresenter, cardListController2, cardTransformersSetter, null);
    }
}
