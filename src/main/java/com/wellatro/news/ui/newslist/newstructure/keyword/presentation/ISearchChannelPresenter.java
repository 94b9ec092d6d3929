/*
 * Marker contract for the search-result variant of a keyword channel page.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

public interface ISearchChannelPresenter extends IKeywordChannelPresenter {
    interface SearchChannelView extends IKeywordChannelPresenter.View {

    }
}
