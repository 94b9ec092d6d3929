/*
 * Fixes RefreshPresenter to cards of type Card, requests of type ChannelCardModel and results of
 * type NewsListRequest. It passes its five collaborators to the parent in order and adds nothing.
 * The channel presenters here hold it as refreshPresenter and send their refresh, load-more and
 * header calls through it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseChannelUseCase;
import unnamed.CardListPresenter5;
import unnamed.CardPipelineWithSchedulers;
import unnamed.ChannelCardModel;
import unnamed.NewsListRequest;
import unnamed.NormalAddCardsAndPersistUseCase;
import unnamed.ObservableCardUseCase;

public class NormalRefreshPresenter extends RefreshPresenter<Card, ChannelCardModel, NewsListRequest> {
    public NormalRefreshPresenter(@NonNull CardListPresenter5 cardTransformerSetup,
                                  @NonNull BaseChannelUseCase cardListUseCase,
                                  @NonNull ObservableCardUseCase addCardsUseCase,
                                  @NonNull CardPipelineWithSchedulers clearCardsUseCase,
                                  @NonNull NormalAddCardsAndPersistUseCase addCardsAndPersistUseCase) {
        super(cardTransformerSetup, cardListUseCase, addCardsUseCase, clearCardsUseCase, addCardsAndPersistUseCase);
    }
}
