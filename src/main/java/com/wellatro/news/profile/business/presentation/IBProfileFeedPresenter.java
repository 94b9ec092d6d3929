/*
 * Declares the card-feed presenter contract as a refresh-page presenter over cards, along with the
 * view it drives, which combines the presenter view, ViewCallback2 and feed page view roles.
 */
package com.wellatro.news.profile.business.presentation;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.FeedPageView;
import unnamed.ViewCallback2;

public interface IBProfileFeedPresenter extends IRefreshPagePresenter<Card> {

    interface FeedView extends IPresenter.IView, ViewCallback2, FeedPageView {
    }
}
