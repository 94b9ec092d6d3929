/*
 * Presents a channel that reports type 11. After each successful refresh it forwards the
 * response's channelInfo to a listener registered through setUpdateListener. Loading its cache
 * starts a refresh through refreshNews instead.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

public class ThemeChannelPresenter extends BaseNormalChannelPresenter implements IThemeChannelPresenter {

    @Override
    public void loadCache() {
        refreshNews();
    }

    public ThemeChannelPresenter(ChannelData channelData, NotifyListUpdateUseCase notifyListUpdateUseCase
            , IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase
            , ChannelConfigRepository channelConfigRepository, NotifyListUpdateUseCase2 notifyListUpdateUseCase2
            , NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
    }

    @Override
    public int getChannelType() {
        return 11;
    }

    @Override
    public void onRefreshSuccess(NewsListRequest request) {
        super.onRefreshSuccess(request);
        // This runs after the base refresh handling on every successful refresh. With no listener set, the
        // channel info is not forwarded.
        if (updateListener2 != null) {
            updateListener2.onUpdate(request.channelInfo);
        }
    }

    /**
     * List type 7 is used when channelData.pushMeta is set, and 4 otherwise.
     */
    public int getListType() {
        return channelData.pushMeta == null ? 4 : 7;
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and passing null stops
     * forwarding.
     */
    public void setUpdateListener(IThemeChannelPresenter.ChannelUpdateListener updateListener) {
        this.updateListener2 = updateListener;
    }

    /**
     * Read on every successful refresh and never cleared by this class, so the listener stays
     * referenced for as long as the presenter does.
     */
    public IThemeChannelPresenter.ChannelUpdateListener updateListener2;
}
