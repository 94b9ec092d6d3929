/*
 * Declares the refresh presenter the popular channel uses for its Card lists, with ChannelRequest
 * as the request type and NewsListRequest as the result type. All behaviour comes from
 * RefreshPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPresenter;
import unnamed.CardStreamTransformer;
import unnamed.CardTransformerModule;
import unnamed.ChannelRequest;
import unnamed.NewsListRequest;
import unnamed.TransformerHost;

public class PopularRefreshPresenter extends RefreshPresenter<Card, ChannelRequest, NewsListRequest> {
    public PopularRefreshPresenter(@Nullable CardStreamTransformer cardStreamTransformer,
                                   @NonNull TransformerHost viewStateObserver,
                                   @NonNull CardListPresenter cardListPresenter,
                                   @Nullable CardTransformerModule transformerModule) {
        // The four collaborators are passed through in order, the transformer and module may be
        // null, and the base constructor's last argument is always null here.
        super(cardStreamTransformer, viewStateObserver, cardListPresenter, transformerModule, null);
    }
}
