/*
 * Presents the hot channel: it builds NewsListRequest3 requests from channelData, the cached
 * account key, the forceRequest flag, a refresh type and isReadHistory, and hands them to the
 * refresh presenter kept by the base class. It drives the HotChannelFragment stored in view2, so
 * setView5 must run before create or any refresh callback. forceRequest is used once: it is
 * cleared after an animated refresh and after a performed refresh, but not after loading more. An
 * optional RefreshListener can veto a refresh, and the PopularChannelTipsManager timer is paused
 * and resumed along with the presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;

import unnamed.ChannelConfigRepository;
import unnamed.ExperimentManager;
import unnamed.HotChannelFragment;
import unnamed.HotModeConfig;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NaviChannelFragment;
import unnamed.NewsListRequest;
import unnamed.NewsListRequest3;
import unnamed.NotifyListUpdateUseCase;
import unnamed.PopularChannelTipsManager;
import unnamed.ReleaseUseCase;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

/**
 * 热点频道 (Navibar Hot Channel) Presenter
 */
public class HotChannelPresenter extends BaseChannelPresenter<NewsListRequest3> {

    /**
     * Set only by setView5; create, onRefreshSuccess, onRefreshFail and refresh dereference it
     * without a null check.
     */
    public HotChannelFragment view2;

    /**
     * Optional; while it is null, or while view2 is inactive, refresh always sends its request.
     */
    public RefreshListener refreshListener;

    /**
     * 强制更新
     */
    public boolean forceRequest;

    public HotChannelPresenter(ChannelData data,
                               NotifyListUpdateUseCase notifyListUpdateUseCase,
                               IncreaseRefCountUseCase increaseRefCountUseCase,
                               ReleaseUseCase releaseUseCase,
                               ChannelConfigRepository channelConfigRepository,
                               HotRefreshPresenter hotRefreshPresenter) {
        super(data, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, hotRefreshPresenter);
    }

    @Override
    public void create() {
        super.create();
        // The bubble starts with 0 and false here; onRefreshFail shows it with -1 and true
        // instead.
        view2.showBubble(channelData.groupFromId, channelData.channel.fromId, 0, false);
        // The like button and its statistics event 1909 appear only when the HotModeConfig
        // experiment reports isButton.
        if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isButton()) {
            view2.showLikeButton();
            new StatisticsEvent.EventBuilder(1909)
                    .page(17)
                    .actionSource(127)
                    .submit();
        }
    }

    @Override
    public void onRefreshSuccess(NewsListRequest builder) {
        super.onRefreshSuccess(builder);
        // The bubble is updated only after the base class has handled the result.
        view2.updateBubble(0, true);
    }

    @Override
    public void refreshWithAnimation() {
        // Uses refresh type 1, the same type as refreshNews; forceRequest is reset afterwards, so
        // the next request forces only if setForceRequest(true) is called again.
        refreshPresenter.refreshWithLoadingAnimation(NewsListRequest3.create(channelData,
                getCurrentChannelId(), forceRequest, 1, isReadHistory));
        forceRequest = false;
    }

    @Override
    public void loadMoreData() {
        // forceRequest is read but left unchanged here, so a pending forced update still applies
        // to the next refresh.
        refreshPresenter.loadMoreDataWithRequest(NewsListRequest3.create(channelData,
                getCurrentChannelId(), forceRequest, 1, isReadHistory));
    }

    @Override
    public void refreshNews() {
        // Pull refresh and refreshByClick use type 1, refreshFromTop uses 2 and refreshFixed uses
        // 0.
        refresh(1);
    }

    @Override
    public void refreshFromTop() {
        refresh(2);
    }

    @Override
    public void refreshFixed() {
        refresh(0);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void resume() {
        super.resume();
        PopularChannelTipsManager.resumeTimer();
    }

    @Override
    public void pause() {
        super.pause();
        PopularChannelTipsManager.pauseTimer();
    }

    public void setView5(HotChannelFragment view) {
        // The base class receives the view through setView, and view2 keeps the typed reference
        // used for bubble and like-button calls.
        setView(view);
        this.view2 = view;
    }

    public void openHotChannel(Activity context) {
        // The pending flag is set before the launch to channel "-999"; the event here is 1910 with
        // action source 127, while a refresh the listener handles logs 1910 with source 132.
        NaviChannelFragment.popularRefreshPending = true;
        NavibarHomeActivity.launchToChannel(context, "-999", false);
        new StatisticsEvent.EventBuilder(1910)
                .page(17)
                .actionSource(127)
                .submit();
    }

    /**
     * Every request from this presenter uses the account key cached in UserDataStore as its
     * channel-id argument.
     */
    public final String getCurrentChannelId() {
        return UserDataStore.getInstance().cachedAccountKey;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setForceRequest(boolean update) {
        forceRequest = update;
    }

    @Override
    public void refreshByClick() {
        refresh(1);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        super.onRefreshFail(throwable);
        view2.showBubble(channelData.groupFromId, channelData.channel.fromId, -1, true);
    }

    public final void refresh(int refreshType) {
        boolean perform = true;
        // Example: with a listener set and view2 active, the event is submitted first; if
        // onRefresh returns false, no request is sent and forceRequest keeps its value for the
        // next attempt.
        if (refreshListener != null && view2.isActive()) {
            new StatisticsEvent.EventBuilder(1910)
                    .page(17)
                    .actionSource(132)
                    .submit();
            perform = refreshListener.onRefresh();
        }
        if (perform) {
            refreshPresenter.refreshDataWithRequest(NewsListRequest3.create(channelData,
                    getCurrentChannelId(), forceRequest, refreshType, isReadHistory));
            // Cleared only when a request was actually sent, so a vetoed refresh does not use up
            // the forced update.
            forceRequest = false;
        }
    }

    /**
     * Lets the hosting screen take over a refresh while the hot channel view is active.
     */
    public interface RefreshListener {
        /**
         * on pop refresh
         *
         * @return True to go on with the default refresh, false to skip it.
         */
        boolean onRefresh();
    }
}
