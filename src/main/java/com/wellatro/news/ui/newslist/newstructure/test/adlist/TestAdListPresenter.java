/*
 * Connects a RefreshPresenter of cards to its view and starts it from cached data, while every
 * lifecycle and refresh hook stays empty. The hosting fragment supplies itself through
 * setLifecycleOwner, and getLifecycleOwner returns null until that call.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.BaseCardData;
import unnamed.CacheRequest;
import unnamed.PagedItemList;
import unnamed.TestAdListFragment;

public class TestAdListPresenter implements IRefreshPagePresenter<Card> {

    public final RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> refreshPresenter;

    public TestAdListFragment lifecycleOwner;

    public TestAdListPresenter(RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setLifecycleOwner(TestAdListFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {
        // do nothing
    }

    @Override
    public void destroy() {
        // do nothing
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        // Links both ways: the presenter gets the view to render into and the view gets the
        // presenter to send its actions to, so both calls are needed.
        refreshPresenter.setView(refreshView);
        refreshView.setPresenter(refreshPresenter);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void initialize() {
        // Loading begins with a cache read that uses a new default request.
        refreshPresenter.loadCacheData(new CacheRequest());
    }
}
