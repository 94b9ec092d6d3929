package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseCardData;
import unnamed.PagedItemList;
import unnamed.PushHistoryLoadMoreUseCase;
import unnamed.PushHistoryReadCacheUseCase;
import unnamed.PushHistoryRefreshUseCase;
import unnamed.PushHistoryUpdateUseCase;

/**
 * The four use cases are passed in read-cache, refresh, load-more, update order. Only the fifth
 * slot is null, so this list can read a cache.
 */
public class PushHistoryRefreshPresenter extends RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> {

    public PushHistoryRefreshPresenter(@NonNull PushHistoryReadCacheUseCase readCacheUseCase,
                                       @NonNull PushHistoryRefreshUseCase refreshUseCase,
                                       @NonNull PushHistoryLoadMoreUseCase loadMoreUseCase,
                                       @NonNull PushHistoryUpdateUseCase updateUseCase) {
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
