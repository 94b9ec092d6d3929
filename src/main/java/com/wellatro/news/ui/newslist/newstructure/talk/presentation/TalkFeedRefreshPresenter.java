/*
 * RefreshPresenter specialised for talk feed cards, taking ErrorCode requests and CardItem3
 * responses; TalkFeedPresenter drives it.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPresenter8;
import unnamed.CardStreamPresenter;
import unnamed.CardTransformersPresenter;
import unnamed.ErrorCode;
import unnamed.CardItem3;

public class TalkFeedRefreshPresenter extends RefreshPresenter<Card, ErrorCode, CardItem3> {
    public TalkFeedRefreshPresenter(CardListPresenter8 cardListPresenter,
                                    CardStreamPresenter paginatedLoadMorePresenter,
                                    CardTransformersPresenter cardTransformersPresenter) {
        // Forwards the list, load-more and transformer presenters, with null for the first and
        // last base arguments.
        super(null, cardListPresenter, paginatedLoadMorePresenter, cardTransformersPresenter, null);
    }
}
