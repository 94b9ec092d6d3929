/*
 * Drives a normal news channel's list by turning user and lifecycle actions into ChannelCardModel
 * requests and handing them to the refreshPresenter passed to the constructor. Top, fixed, click
 * and news refreshes all go through requestData with view type 2, 0, 1 and 1, and that path also
 * consumes the one-shot region and source name kept in SessionState. Load-more and animated
 * refresh use buildRequest instead. The refresh header is switched between a plain view and a
 * share-enabled view when shareability changes, checked on create and after each successful
 * refresh. If the channel is shareable, setCallback must run before create(), since building a
 * header reads callback.context().
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderWithShare;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelGroupPair;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;
import unnamed.SessionState;
import unnamed.TextUtil;
import unnamed.UserDataStore;

public abstract class BaseNormalChannelPresenter extends BaseChannelPresenter<ChannelCardModel> implements INormalChannelPresenter {

    /**
     * Records which header kind is installed and starts false. The first update therefore installs
     * the share header only for a shareable channel and otherwise leaves the existing header
     * untouched.
     */
    public boolean showShareHeader;
    public INormalChannelPresenter.NormalChannelCallback callback;

    public BaseNormalChannelPresenter(ChannelData channelData,
                               NotifyListUpdateUseCase notifyListUpdateUseCase,
                               IncreaseRefCountUseCase useCase,
                               ReleaseUseCase releaseUseCase,
                               ChannelConfigRepository channelConfigRepository,
                               NotifyListUpdateUseCase2 notifyListUpdateUseCase2,
                               NormalRefreshPresenter refreshPresenter) {
        super(channelData, notifyListUpdateUseCase, useCase, releaseUseCase, channelConfigRepository, refreshPresenter);
    }

    @Override
    public void refreshFromTop() {
        requestData(2);
    }

    @Override
    public void refreshFixed() {
        requestData(0);
    }

    public final String getSource() {
        return UserDataStore.getInstance().cachedAccountKey;
    }

    /**
     * True only for channels shown in the NAVI or APP_PREVIEW location whose channel allows
     * sharing and is not the recommend channel.
     */
    public final boolean isShareable() {
        return (channelData.location == ChannelData.Location.NAVI || channelData.location == ChannelData.Location.APP_PREVIEW)
                && channelData.channel.canBeShared()
                && !Channel.isRecommendChannel(channelData.channel);
    }

    /**
     * Replaces the header only when showShareHeader disagrees with isShareable(), so repeated
     * calls with no change do nothing. updateRefreshHeaderNow makes the same switch but installs
     * the view through setRefreshHeaderViewNow.
     */
    public void updateRefreshHeader() {
        boolean shareable = isShareable();
        if (showShareHeader && !shareable) {
            showShareHeader = false;
            IRefreshHeaderPresenter.HeaderView headerView = ChannelRefreshHeader.createHeader(callback.context(), ChannelGroupPair.fromChannelData(channelData));
            refreshPresenter.setRefreshHeaderView(headerView);
        } else if (!showShareHeader && shareable) {
            showShareHeader = true;
            IRefreshHeaderPresenter.HeaderView headerView = ChannelRefreshHeaderWithShare.createHeader(callback.context(), ChannelGroupPair.fromChannelData(channelData));
            refreshPresenter.setRefreshHeaderView(headerView);
        }
    }

    public void updateRefreshHeaderNow() {
        boolean shareable = isShareable();
        if (showShareHeader && !shareable) {
            showShareHeader = false;
            IRefreshHeaderPresenter.HeaderView headerView = ChannelRefreshHeader.createHeader(callback.context(), ChannelGroupPair.fromChannelData(channelData));
            refreshPresenter.setRefreshHeaderViewNow(headerView);
        } else if (!showShareHeader && shareable) {
            showShareHeader = true;
            IRefreshHeaderPresenter.HeaderView headerView = ChannelRefreshHeaderWithShare.createHeader(callback.context(), ChannelGroupPair.fromChannelData(channelData));
            refreshPresenter.setRefreshHeaderViewNow(headerView);
        }
    }

    /**
     * Unlike requestData, this request sets no view type and no category, and it leaves
     * SessionState untouched.
     */
    public final ChannelCardModel buildRequest() {
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setGroupName(getSource());
        builder.setShowDivider(isReadHistory);
        builder.setCollapsed(true);
        return builder.build();
    }

    @Override
    public void onRefreshSuccess(NewsListRequest event) {
        super.onRefreshSuccess(event);
        // The header is rechecked after every successful refresh so it follows current shareability.
        updateRefreshHeader();
    }

    @Override
    public void create() {
        super.create();
        updateRefreshHeader();
    }

    @Override
    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(buildRequest());
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void refreshByClick() {
        requestData(1);
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMoreDataWithRequest(buildRequest());
    }

    @Override
    public void refreshNews() {
        requestData(1);
    }

    public void setCallback(INormalChannelPresenter.NormalChannelCallback callback) {
        setView(callback);
        this.callback = callback;
    }

    /**
     * The SessionState region becomes the category only when it is non-empty and the stored source
     * name equals this channel's id or fromId; otherwise the category is empty. Example: if the
     * source name equals channel.fromId and a region is set, that region is sent as the category.
     */
    public final void requestData(int viewTypeRefreshAnimationDown) {
        boolean fromNormalChannel = TextUtil.isEqual(channelData.channel.id, SessionState.getSourceName()) ||
                TextUtil.isEqual(channelData.channel.fromId, SessionState.getSourceName());

        String charSequence = SessionState.getRegion();
        if (TextUtil.isEmpty(charSequence) || !fromNormalChannel) {
            charSequence = "";
        }
        // Both values are cleared whatever the outcome, so they apply to one request only. A
        // second call right after sends an empty category.
        SessionState.setRegion(null);
        SessionState.setSourceName(null);
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setCategory(charSequence);
        builder.setGroupName(getSource());
        builder.setViewType(viewTypeRefreshAnimationDown);
        builder.setCollapsed(true);
        builder.setShowDivider(isReadHistory);

        ChannelCardModel channelCardModel = builder.build();
        refreshPresenter.refreshDataWithRequest(channelCardModel);
    }
}
