/*
 * Drives the discovery page's card list by listening to a refresh presenter. The constructor
 * registers this object for the ready-to-fetch, cache-read and refresh-complete callbacks, so
 * initialize starts a chain. The cache is read first; a successful read triggers a plain network
 * refresh, and a failed read triggers a refresh with the loading animation. A non-empty refresh
 * result is reported on each success, and each time the list comes to rest the channel's ids are
 * logged.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CacheRequest;
import unnamed.CardList;
import unnamed.ChannelPresenter;
import unnamed.DiscoveryFragment;
import unnamed.FlaggedList;
import unnamed.GuestEnterReporter;
import unnamed.ListViewHost;
import unnamed.LogGate;

public class DiscoveryPresenter implements
        IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnReadCacheCompleteListener<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardList>,
        ListViewHost.ScrollListener {
    public final DiscoveryRefreshPresenter refreshPresenter;
    /**
     * Built once in the constructor; assigning channelData later changes what is logged but not
     * what is requested.
     */
    public final ChannelPresenter requestParams;
    public ChannelData channelData;
    public DiscoveryFragment lifecycleOwner;
    public DiscoveryPresenter(DiscoveryRefreshPresenter refreshPresenter, ChannelData channelData) {
        this.refreshPresenter = refreshPresenter;
        this.requestParams = ChannelPresenter.fromChannelData(channelData);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnReadCacheCompleteListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.channelData = channelData;
    }

    public void setLifecycleOwner(DiscoveryFragment discoveryFragment) {
        this.lifecycleOwner = discoveryFragment;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setLifecycleOwner is called.
        return lifecycleOwner;
    }

    @Override public void initialize() {
        refreshPresenter.loadCacheData(new CacheRequest());
    }

    public void refreshData() {
        if (refreshPresenter != null) {
            refreshPresenter.refreshDataWithRequest(requestParams);
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    public void refreshWithAnimation() {
        if (refreshPresenter != null) {
            refreshPresenter.refreshWithLoadingAnimation(requestParams);
        }
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(requestParams);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void onReadCacheFail2(Throwable e) {
        // A failed cache read falls back to a refresh that shows the loading animation, unlike the
        // success path.
        refreshWithAnimation();
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> cards) {
        // Cached cards are followed by a refresh with the same request parameters and no loading
        // animation.
        refreshData();
    }

    @Override
    public void onRefreshSuccess(CardList cardList) {
        // An empty item list skips the report.
        if (!cardList.items.isEmpty()) {
            GuestEnterReporter.reportFilledFirstOpen(4);
        }
    }

    @Override
    public void onScrollStateChanged(ListViewHost helper, int newState) {
        // State 0 is the idle state, so logging happens when scrolling stops; channel data without
        // a channel logs nothing.
        if (newState == 0) {
            Channel channel = channelData.channel;
            if (channel != null) {
                LogGate.logEvent(channel.id, channel.fromId, 4);
            }
        }
    }

    @Override
    public void onScrolled(ListViewHost helper, int firstVisibleItem, int visibleItemCount, int count, int deltaX, int deltaY) {

    }

    @Override
    public void onRefreshFail(Throwable throwable) {
    }
}
