/*
 * Presenter for a channel list that loads pages as ChannelFeedRequest objects through
 * BoilPointListRefreshPresenter. It fixes the page type at 16 and the channel type at 57 instead
 * of deriving them from channel ids the way BaseChannelPresenter does. Each refresh or load-more
 * builds its request from channelData, the account key, a feed type, the base class's
 * isReadHistory flag and a request id. After a successful refresh or load-more, it tells the view
 * the time the page arrived when the view is an ArgumentBuilder.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ArgumentBuilder;
import unnamed.BoilPointListFragment;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelFeedRequest;
import unnamed.FlaggedList;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.ReleaseUseCase;
import unnamed.UserDataStore;

public class BoilPointListPresenter extends BaseChannelPresenter<ChannelFeedRequest> {
    /**
     * Used as the request id for refreshNews and loadMoreData. It starts empty and nothing in this
     * class changes it.
     */
    public String customRequestId = "";

    public BoilPointListPresenter(
            ChannelData channelData,
            NotifyListUpdateUseCase executor,
            IncreaseRefCountUseCase firstDisposable,
            ReleaseUseCase secondDisposable,
            ChannelConfigRepository loadMoreHelper,
            BoilPointListRefreshPresenter refreshPresenter) {
        super(channelData, executor, firstDisposable, secondDisposable, loadMoreHelper, refreshPresenter);
    }

    /**
     * Both type getters return constants, so getChannelIdentify, resume and reportTimeStats in the
     * base class report 16 and 57 whatever the channel's fromId or group.
     */
    @Override
    public int getPageType() {
        return 16;
    }

    @Override
    public int getChannelType() {
        return 57;
    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> result) {
        super.onReadCacheSuccess2(result);
    }

    @Override
    public void refreshWithAnimation() {
        ChannelData channelData = this.channelData;
        // Writes into the shared Channel object before the request is built, so the change stays
        // on channelData after this call.
        channelData.channel.bookPosition = 1;
        RefreshPresenter<Card, ChannelFeedRequest, NewsListRequest> refreshPresenter = this.refreshPresenter;
        // The null check appears only here; the other request methods dereference refreshPresenter
        // directly.
        if (refreshPresenter != null) {
            refreshPresenter.refreshWithLoadingAnimation(ChannelFeedRequest.fromChannelData(channelData, getDeviceId(), 1, isReadHistory, "e2652923"));
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void refreshByClick() {
        refreshNews();
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMoreDataWithRequest(ChannelFeedRequest.fromChannelData(channelData, getDeviceId(), 1, isReadHistory, getCustomRequestId()));
    }

    @Override
    public void refreshNews() {
        refreshWithId(1, getCustomRequestId());
    }

    /**
     * Left empty, so requestRefreshFromTop still starts the pull animation, but onRefresh's
     * pendingPullRefresh branch then sends no request.
     */
    @Override
    public void refreshFromTop() {
        // Do nothing
    }

    @Override
    public void refreshFixed() {
        // The empty-view path uses feed type 0 and a fixed request id, whereas refreshNews uses
        // feed type 1 and customRequestId.
        refreshWithId(0, "e2652923");
    }

    public void refreshWithId(int feedType, String requestId) {
        refreshPresenter.refreshDataWithRequest(ChannelFeedRequest.fromChannelData(channelData, getDeviceId(), feedType, isReadHistory, requestId));
    }

    /**
     * The account key from UserDataStore serves as the device id in every request this class
     * builds.
     */
    public final String getDeviceId() {
        return UserDataStore.getInstance().getAccountKey();
    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    public void onLoadMoreSuccess(NewsListRequest rq) {
        super.onLoadMoreSuccess(rq);
        notifyLoadFinished(false);
    }

    /** Tells the fragment (ArgumentBuilder.onLoadFinished) that a page has arrived. */
    public final void notifyLoadFinished(boolean isRefresh) {
        if (view instanceof ArgumentBuilder) {
            ((ArgumentBuilder) view).onLoadFinished(System.currentTimeMillis(), isRefresh);
        }
    }

    /**
     * Casts the fragment to ChannelView, so a fragment that does not implement it fails at runtime
     * with ClassCastException.
     */
    public void setView4(BoilPointListFragment boilPointListFragment) {
        this.setView((IChannelPresenter.ChannelView) boilPointListFragment);
    }

    public String getCustomRequestId() {
        return customRequestId;
    }

    @Override
    public void onRefreshSuccess(NewsListRequest rq) {
        super.onRefreshSuccess(rq);
        notifyLoadFinished(true);
    }
}
