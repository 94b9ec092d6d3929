/*
 * Refresh presenter typed for Card items, ChannelFeedRequest requests and NewsListRequest results,
 * which matches what BoilPointListPresenter's constructor requires. It adds no behaviour: it
 * forwards its four collaborators to RefreshPresenter and passes null as the fifth constructor
 * argument.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardUseCase;
import unnamed.ChannelFeedRequest;
import unnamed.KeywordRefreshDelegate;
import unnamed.ListRefreshDelegate;
import unnamed.NewsListRequest;
import unnamed.ObservableRequest;

public class BoilPointListRefreshPresenter extends RefreshPresenter<Card, ChannelFeedRequest, NewsListRequest> {

    public BoilPointListRefreshPresenter(
            @NonNull CardUseCase mCardUseCase,
            @NonNull KeywordRefreshDelegate mKeywordRefreshDelegate,
            @NonNull ListRefreshDelegate mListRefreshDelegate,
            @NonNull ObservableRequest mObservableRequest) {
        super(mCardUseCase, mKeywordRefreshDelegate, mListRefreshDelegate, mObservableRequest, null);
    }
}
