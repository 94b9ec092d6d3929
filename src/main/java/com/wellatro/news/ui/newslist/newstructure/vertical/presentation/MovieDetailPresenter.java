/*
 * Presenter for a movie detail page that passes all loading to a VerticalRefreshPresenter, using a
 * VerticalQuery built once from the given VerticalData. The constructor registers this presenter
 * as the refresh presenter's ready-to-fetch listener, so refresh and load-more requests come back
 * to onRefresh and onLoadMore, which send the same query. Create, pause, resume and destroy do
 * nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.VerticalQuery;
import unnamed.VerticalMovieDetailFragment;

public class MovieDetailPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {

    public final VerticalRefreshPresenter refreshPresenter;
    /**
     * Built once in the constructor; every refresh and load-more request reuses this same query.
     */
    public final VerticalQuery verticalQuery;
    public VerticalMovieDetailFragment lifecycleOwner;

    public MovieDetailPresenter(VerticalData verticalData,
                                VerticalRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.verticalQuery = VerticalQuery.fromData(verticalData);
        // From here on, the refresh presenter calls onRefresh and onLoadMore on this object.
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setLifecycleOwner is called.
        return lifecycleOwner;
    }

    public void setLifecycleOwner(VerticalMovieDetailFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void create() {
    }

    @Override
    public void initialize() {
        // Initial load with the loading animation; refreshWithLoading sends the same request.
        this.refreshPresenter.refreshWithLoadingAnimation(verticalQuery);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void updateData() {
        this.refreshPresenter.updateData();
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        this.refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
        // Only starts the pull animation; the request itself is sent from onRefresh.
        this.refreshPresenter.triggerPullAnimationToRefresh();
    }

    @Override
    public void onRefresh() {
        this.refreshPresenter.refreshDataWithRequest(verticalQuery);
    }

    @Override
    public void onLoadMore() {
        this.refreshPresenter.loadMoreDataWithRequest(verticalQuery);
    }

    public void refreshWithLoading() {
        this.refreshPresenter.refreshWithLoadingAnimation(verticalQuery);
    }
}
