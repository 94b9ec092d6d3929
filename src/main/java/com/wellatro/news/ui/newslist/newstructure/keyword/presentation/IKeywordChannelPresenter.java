package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ViewCallback;

/**
 * Page presenter contract for keyword channels of Card items. View joins the presenter view and
 * ViewCallback contracts.
 */
public interface IKeywordChannelPresenter extends IRefreshPagePresenter<Card> {

    interface View extends IPresenter.IView, ViewCallback {
    }
}
