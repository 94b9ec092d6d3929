/*
 * Specializes RefreshPresenter for push news topics, with Card items, StringValue requests and
 * CardList3 responses.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardList3;
import unnamed.CardTransformerPresenter6;
import unnamed.CardTransformerPresenter7;
import unnamed.PushNewsTransformerPresenter;
import unnamed.StringValue;

public class PushNewsListRefreshPresenter extends RefreshPresenter<Card, StringValue, CardList3> {

    public PushNewsListRefreshPresenter(@NonNull CardTransformerPresenter7 refreshUseCase,
                                        @NonNull CardTransformerPresenter6 loadMoreUseCase,
                                        @NonNull PushNewsTransformerPresenter updateUseCase) {
        // Passes null as the first and last superclass arguments, around the refresh, load-more
        // and update use cases.
        super(null, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
