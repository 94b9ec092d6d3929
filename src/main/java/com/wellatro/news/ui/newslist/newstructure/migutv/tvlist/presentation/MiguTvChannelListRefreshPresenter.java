/*
 * Specialises the generic refresh presenter for Migu TV channel cards, taking channel payloads as
 * requests and giving transformer input as results.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardTransformerPresenter4;
import unnamed.CardTransformerPresenterB;
import unnamed.ChannelPayload;
import unnamed.PagedUseCase;
import unnamed.TransformerInput;

public class MiguTvChannelListRefreshPresenter extends RefreshPresenter<Card, ChannelPayload, TransformerInput> {

    /**
     * The three use cases go to the second, third and fourth super arguments with load-more before
     * update, so swapping them would give the base class the wrong roles.
     */
    public MiguTvChannelListRefreshPresenter(@NonNull CardTransformerPresenter4 transformerPresenter,
                                             @NonNull CardTransformerPresenterB updateUseCase,
                                             @NonNull PagedUseCase<Card, ChannelPayload, TransformerInput> loadMoreUseCase) {
        // Refresh, load-more and card-update use cases (MiguTvChannelListRefreshPresenter_Factory);
        // the list reads no cache and has no get-list use case.
        super(null, transformerPresenter, loadMoreUseCase, updateUseCase, null);
    }
}
