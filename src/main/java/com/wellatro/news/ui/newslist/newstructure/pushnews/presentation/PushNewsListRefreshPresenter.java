package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.PushNewsListLoadMoreUseCase;
import unnamed.PushNewsListRefreshUseCase;
import unnamed.PushNewsListResponse;
import unnamed.PushNewsListUpdateUseCase;
import unnamed.StringValue;

public class PushNewsListRefreshPresenter extends RefreshPresenter<Card, StringValue, PushNewsListResponse> {

    public PushNewsListRefreshPresenter(@NonNull PushNewsListRefreshUseCase refreshUseCase,
                                        @NonNull PushNewsListLoadMoreUseCase loadMoreUseCase,
                                        @NonNull PushNewsListUpdateUseCase updateUseCase) {
        // The read-cache and fifth slots are null. This list has no cache step, which is why
        // initialize() refreshes directly.
        super(null, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
