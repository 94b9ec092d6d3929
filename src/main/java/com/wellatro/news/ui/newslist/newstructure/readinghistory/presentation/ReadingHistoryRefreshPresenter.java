/*
 * Specializes RefreshPresenter for reading history, with Card items, BaseCardData requests and
 * PagedItemList<Card> responses.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseCardData;
import unnamed.PagedItemList;
import unnamed.ReadingHistoryUseCase;
import unnamed.CardListPresenter14;

public class ReadingHistoryRefreshPresenter extends RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> {

    public ReadingHistoryRefreshPresenter(@NonNull CardListPresenter14 refreshUseCase,
                                          @NonNull ReadingHistoryUseCase loadMoreUseCase) {
        // Only the refresh and load-more use cases are supplied; the first, fourth and fifth
        // superclass arguments are null.
        super(null, refreshUseCase, loadMoreUseCase, null, null);
    }
}
