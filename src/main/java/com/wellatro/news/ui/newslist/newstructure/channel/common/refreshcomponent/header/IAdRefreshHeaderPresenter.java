package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

/**
 * Presenter for a refresh header that shows ad images.
 */
public interface IAdRefreshHeaderPresenter extends IRefreshHeaderWithImagePresenter {
    interface AdHeaderView extends ImageHeaderView {

    }

    /**
     * Called when the header enters REFRESHING.
     */
    void onRefreshing();

    int getStayDuration();

    /**
     * Called when the refresh finishes.
     */
    int onRefreshComplete();
}
