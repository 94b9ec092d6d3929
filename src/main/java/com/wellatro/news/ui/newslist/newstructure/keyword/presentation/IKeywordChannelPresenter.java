package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Page presenter contract for keyword channels of Card items. View is what the presenter asks of
 * its fragment: the context, and whether the page was ever shown.
 */
public interface IKeywordChannelPresenter extends IRefreshPagePresenter<Card> {

    interface View extends IPresenter.IView {
        Context context();

        boolean hasEverBeenVisibleToUser();
    }
}
