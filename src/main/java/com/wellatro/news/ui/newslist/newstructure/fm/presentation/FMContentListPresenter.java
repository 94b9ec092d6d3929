/*
 * Page presenter for an FM station's content list that hands loading to an
 * FMContentListRefreshPresenter. The constructor turns the key into a KeyedItem request that every
 * load reuses. It also registers this presenter as the refresh presenter's fetch listener, so
 * onRefresh and onLoadMore are called back here. create and destroy run the ref-count use cases,
 * and the fragment given to setFragment is the lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.FMContentListFragment;
import unnamed.IncreaseRefCountUseCase;
import unnamed.KeyedItem;
import unnamed.ReleaseUseCase;
import unnamed.SingletonHolder;
import unnamed.ResultObserver;

public class FMContentListPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener {

    public final FMContentListRefreshPresenter refreshPresenter;
    public FMContentListFragment fragment;
    public IncreaseRefCountUseCase createTask;
    public ReleaseUseCase destroyTask;
    /**
     * Built once from the constructor's key and sent unchanged with every refresh, load-more and
     * loading-animation call.
     */
    public final KeyedItem request;

    public FMContentListPresenter(String key,
                                  FMContentListRefreshPresenter refreshPresenter,
                                  IncreaseRefCountUseCase createTask, ReleaseUseCase destroyTask ) {
        this.refreshPresenter = refreshPresenter;
        this.createTask = createTask;
        this.destroyTask = destroyTask;
        KeyedItem.KeyedItemBuilder keyedItemBuilder = new KeyedItem.KeyedItemBuilder();
        keyedItemBuilder.setKey(key);
        request = keyedItemBuilder.build();
        // This registration routes the refresh presenter's ready-to-fetch callbacks to onRefresh
        // and onLoadMore below.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setFragment(FMContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setFragment is called.
        return fragment;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void create() {
        // create and destroy each run their use case once with a new SingletonHolder and a plain
        // ResultObserver, so no result is handled here.
        createTask.execute(new SingletonHolder(), new ResultObserver());
    }

    @Override
    public void destroy() {
        destroyTask.execute(new SingletonHolder(), new ResultObserver());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void initialize() {
        // Makes the same call as onRefresh; refreshWithLoadingAnimation sends the same request
        // through the animated path instead.
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void refreshWithLoadingAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void onLoadMore() {
        // The request holds only the key, so it is the same for every page that is loaded.
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }
}
