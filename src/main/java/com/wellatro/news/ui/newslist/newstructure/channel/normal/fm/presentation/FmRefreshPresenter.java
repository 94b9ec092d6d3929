/*
 * Gives FM channels a refresh presenter type of their own. It forwards its five collaborators to
 * NormalRefreshPresenter in the same order and adds no behavior, so FmChannelPresenter's
 * constructor can demand this type while refresh, load-more and header handling stay those of the
 * normal refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CardPipelineWithSchedulers;
import unnamed.CardTransformerSetup;
import unnamed.ChannelListUseCase3;
import unnamed.NormalAddCardsAndPersistUseCase;
import unnamed.ObservableCardUseCase;

public class FmRefreshPresenter extends NormalRefreshPresenter {
    public FmRefreshPresenter(@NonNull CardTransformerSetup cardTransformerSetup, @NonNull ChannelListUseCase3 cardListUseCase, @NonNull ObservableCardUseCase addCardsUseCase, @NonNull CardPipelineWithSchedulers clearCardsUseCase, @NonNull NormalAddCardsAndPersistUseCase addCardsAndPersistUseCase) {
        super(cardTransformerSetup, cardListUseCase, addCardsUseCase, clearCardsUseCase, addCardsAndPersistUseCase);
    }
}
