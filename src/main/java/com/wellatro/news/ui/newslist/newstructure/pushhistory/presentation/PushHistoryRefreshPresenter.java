/*
 * Specializes RefreshPresenter for push history, with Card items, BaseCardData requests and
 * PagedItemList<Card> responses.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseCardData;
import unnamed.CardListPresenter9;
import unnamed.CardPresenter6;
import unnamed.PagedItemList;
import unnamed.PushHistoryListPresenter;
import unnamed.PushHistoryUseCase;

public class PushHistoryRefreshPresenter extends RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> {

    public PushHistoryRefreshPresenter(@NonNull PushHistoryUseCase readCacheUseCase,
                                       @NonNull PushHistoryListPresenter refreshUseCase,
                                       @NonNull CardListPresenter9 loadMoreUseCase,
                                       @NonNull CardPresenter6 updateUseCase) {
        // Hands the four use cases to the superclass in constructor order, with null as the fifth
        // argument.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
