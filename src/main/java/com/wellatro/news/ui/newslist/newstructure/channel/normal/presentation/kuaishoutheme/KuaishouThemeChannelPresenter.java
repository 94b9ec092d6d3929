/*
 * Routes every refresh, load-more and cache load of a theme channel to the shared
 * refreshPresenter, each with a ChannelCardModel built from channelData, tagged with the
 * "theme_profile" footer and a view type that depends on the entry point. The list handling itself
 * lives in KuaiShouChannelPresenter. After a successful refresh, the channel info from the
 * response is passed on to a theme listener. That listener must be set through setThemeListener
 * before results arrive, or they reach only the base handling.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;
import unnamed.ChannelCardModel;

public class KuaishouThemeChannelPresenter extends KuaiShouChannelPresenter implements IThemeChannelPresenter {
    /**
     * Null until setThemeListener is called, which is why onRefreshSuccess checks it before
     * forwarding.
     */
    public IThemeChannelPresenter.ChannelUpdateListener themeListener;

    public KuaishouThemeChannelPresenter(ChannelData channelData, NotifyListUpdateUseCase updateUseCase, IncreaseRefCountUseCase refCountUseCase, ReleaseUseCase releaseUseCase, ChannelConfigRepository configRepository, NotifyListUpdateUseCase2 updateUseCase2, NormalRefreshPresenter refreshPresenter) {
        super(channelData, updateUseCase, refCountUseCase, releaseUseCase, configRepository, updateUseCase2, refreshPresenter);
    }

    public void setThemeListener(IThemeChannelPresenter.ChannelUpdateListener listener) {
        this.themeListener = listener;
    }

    @Override
    public void refreshFromTop() {
        // Of all the entry points, only a refresh from the top asks for view type 2.
        refreshPresenter.refreshDataWithRequest(buildThemeRequest(2));
    }

    @Override
    public void loadCache() {
        // No separate cache path exists here: a cache load sends the same view type 1 request that
        // refreshNews sends.
        refreshNews();
    }

    @Override
    public void refreshFixed() {
        // View type 0 is used only by refreshFixed.
        refreshPresenter.refreshDataWithRequest(buildThemeRequest(0));
    }

    @Override
    public void onRefreshSuccess(NewsListRequest result) {
        // The base refresh handling runs first. The theme view then receives the channel info, and
        // only if a listener has been set.
        super.onRefreshSuccess(result);
        if (themeListener != null) {
            themeListener.onUpdate(result.channelInfo);
        }
    }

    // Builds a list request for the theme profile of this channel
    public final ChannelCardModel buildThemeRequest(int viewType) {
        // A new model is built from channelData on every call, so each request reflects the
        // channel data at the time it is sent.
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setFooter("theme_profile");
        builder.setViewType(viewType);
        return builder.build();
    }

    @Override
    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(buildThemeRequest(1));
    }

    @Override
    public void updateData() {
        // Unlike the other entry points, this passes no theme request and leaves the update
        // entirely to refreshPresenter.
        refreshPresenter.updateData();
    }

    @Override
    public void refreshByClick() {
        refreshPresenter.refreshDataWithRequest(buildThemeRequest(1));
    }

    @Override
    public void loadMoreData() {
        // Load-more uses view type 1, the same as refreshNews and refreshByClick, so paging and
        // refreshing request the same profile.
        refreshPresenter.loadMoreDataWithRequest(buildThemeRequest(1));
    }

    @Override
    public void refreshNews() {
        refreshPresenter.refreshDataWithRequest(buildThemeRequest(1));
    }

}
