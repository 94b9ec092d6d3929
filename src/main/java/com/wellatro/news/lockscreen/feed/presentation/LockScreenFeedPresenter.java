/*
 * Page presenter for the lock-screen feed that hands the actual loading to
 * LockScreenFeedRefreshPresenter. initialize starts the first load, and onLoadMore, which the
 * adapter triggers, fetches the next page. Both use a request built from the injected channelData.
 * The fragment registers itself through setView and serves as the lifecycle owner. create, pause,
 * resume, onRefresh, clickRefresh, destroy and updateData have empty bodies.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelRequest;

public class LockScreenFeedPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {

    /**
     * Set by field injection after construction. createRequest reads it, so it must be injected
     * before initialize or onLoadMore runs.
     */
    public ChannelData channelData;
    public LockScreenFeedRefreshPresenter refreshPresenter;
    public LockScreenFeedFragment view;

    public LockScreenFeedPresenter(LockScreenFeedRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null until setView has been called.
        return view;
    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void clickRefresh() {

    }

    /**
     * Builds a new request on every call from the current channelData, with a max count of 1.
     */
    public ChannelRequest createRequest() {
        ChannelRequest.Builder builder = ChannelRequest.builder(channelData);
        builder.setMaxCount(1);
        return builder.build();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void updateData() {

    }

    public void setView(LockScreenFeedFragment view) {
        this.view = view;
    }
}
