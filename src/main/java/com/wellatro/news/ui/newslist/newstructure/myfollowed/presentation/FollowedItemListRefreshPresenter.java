/*
 * Specializes the generic RefreshPresenter to pages of Card loaded by FollowedItemListRequest.
 * Only the repository, in the second slot, and the card transformer, in the fourth, are supplied;
 * the other three constructor arguments are null.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardTransformerDelegate;
import unnamed.FollowedItemListRequest;
import unnamed.FollowedItemRepository;
import unnamed.PagedItemList;

public class FollowedItemListRefreshPresenter extends RefreshPresenter<Card, FollowedItemListRequest, PagedItemList<Card>> {

    public FollowedItemListRefreshPresenter(@NonNull FollowedItemRepository followedItemRepository,
                                            @NonNull CardTransformerDelegate cardTransformer) {
        super(null, followedItemRepository, null, cardTransformer, null);
    }
}
