/*
 * Refresh presenter for the FM category list, typed to Card items, a BaseCardData request and a
 * PagedItemList of Card results.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseCardData;
import unnamed.FMCategoryListUseCase;
import unnamed.PagedItemList;

public class FMCategoryRefreshPresenter extends RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> {
    public FMCategoryRefreshPresenter(@NonNull FMCategoryListUseCase fmCategoryListUseCase) {
        // Only the list use case is supplied, in the second slot; the other four base-class
        // arguments are null.
        super(
                null,
                fmCategoryListUseCase,
                null,
                null,
                null
        );
    }
}
