/*
 * Specializes RefreshPresenter for the favorites list: Card items, CardModel requests and
 * CardListResult responses. The constructor only forwards its three collaborators and passes null
 * for the first and fourth superclass arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPresenter2;
import unnamed.CardListResult;
import unnamed.CardModel;
import unnamed.CardPresenter8;
import unnamed.FavoriteSchedulerUseCase;

public class MiguFavoriteRefreshPresenter extends RefreshPresenter<Card, CardModel, CardListResult> {


    public MiguFavoriteRefreshPresenter(@NonNull CardListPresenter2 refreshView,
                                        @NonNull CardPresenter8 getListUseCase,
                                        @NonNull FavoriteSchedulerUseCase uiUseCase) {
        // The second, third and fifth superclass arguments are the given view, list use case and
        // UI use case.
        super(null, refreshView, getListUseCase, null, uiUseCase);
    }
}
