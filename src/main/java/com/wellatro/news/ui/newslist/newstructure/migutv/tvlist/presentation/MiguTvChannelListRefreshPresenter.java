package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardCachePresenter;
import unnamed.CardDataSource;
import unnamed.CardListUseCase;
import unnamed.CardTransformerPresenter4;
import unnamed.ChannelPayload;
import unnamed.TransformerInput;

/**
 * RefreshPresenter for Migu TV channel lists, with Card items, ChannelPayload requests and
 * TransformerInput results.
 */
public class MiguTvChannelListRefreshPresenter extends RefreshPresenter<Card, ChannelPayload, TransformerInput> {

    public MiguTvChannelListRefreshPresenter(@NonNull CardTransformerPresenter4 transformerPresenter,
                                             @NonNull CardDataSource dataSource,@NonNull CardCachePresenter cardCachePresenter,
                                             @NonNull CardListUseCase cardListUseCase) {
        // The first base-class argument is passed as null. All other collaborators must be
        // non-null.
        super(null, transformerPresenter, dataSource, cardCachePresenter, cardListUseCase);
    }
}
