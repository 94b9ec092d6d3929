package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPresenter13;
import unnamed.CardListWrapper;
import unnamed.HistoryLocalSource;
import unnamed.LinkPayload;
import unnamed.SchedulerUseCase;

public class MiguHistoryRefreshPresenter extends RefreshPresenter<Card, LinkPayload, CardListWrapper> {

    public MiguHistoryRefreshPresenter(@NonNull HistoryLocalSource refreshView,
                                       @NonNull CardListPresenter13 getListUseCase,
                                       @NonNull SchedulerUseCase uiUseCase) {
        // Null goes to the first and fourth RefreshPresenter arguments. The three given
        // dependencies fill the other slots in the order shown.
        super(null, refreshView, getListUseCase, null, uiUseCase);
    }
}
