/*
 * Drives the feed of a self-media channel built on the normal-channel presenter. Every refresh or
 * load goes through buildRequest, which differs only in the request type passed in: 0 for fixed, 1
 * for most refreshes and load-more, and 2 for refresh from top. On resume it may repoint
 * channelData at the channel currently selected in ChannelManager, restart the pull animation and
 * log a refresh click. attachView must run before trackRefreshClick or openDiscoverPage, because
 * both read view4.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.AnalyticsReporter;
import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelManager;
import unnamed.FlaggedName;
import unnamed.NamedEntry;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SessionState;
import unnamed.SingletonHolder;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.UserDataStore;
import unnamed.WellatroHaoFeedFragment;

public class WellatroHaoFeedPresenter extends BaseNormalChannelPresenter {
    /**
     * Set only by attachView, and dereferenced without a null check by trackRefreshClick and
     * openDiscoverPage.
     */
    public WellatroHaoFeedFragment view4;

    @Override
    public void refreshFromTop() {
        refreshPresenter.refreshDataWithRequest(buildRequest(2));
    }

    public WellatroHaoFeedPresenter(ChannelData channelData, NotifyListUpdateUseCase notifyListUpdateUseCase,
                                  IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase,
                                  ChannelConfigRepository repository, NotifyListUpdateUseCase2 updateUseCase2,
                                  NormalRefreshPresenter refreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, repository, updateUseCase2, refreshPresenter);
    }

    @Override
    public void refreshFixed() {
        refreshPresenter.refreshDataWithRequest(buildRequest(0));
    }

    /**
     * Statistics event 302 is sent only when the fragment's context is a HipuBaseAppCompatActivity
     * and a current channel exists, but the "refreshNewsList" report is sent in every case, even
     * with a null context.
     */
    public final void trackRefreshClick() {
        Context context = view4.getContext();
        Channel channel = ChannelManager.getInstance().getCurrentChannel();

        if (context != null && channel != null && context instanceof HipuBaseAppCompatActivity) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(302);
            builder.setPage(17);
            builder.setActionSource("refresh_clickbar");
            builder.setChannelFromId(channel.fromId);
            builder.setChannelId(channel.id);
            builder.setChannelName(channel.name);
            builder.setSourcePage(AppConfig.getInstance().currentPage);

            builder.send();
        }

        AnalyticsReporter.reportEvent(context, "refreshNewsList");
    }

    /**
     * Returns true and rewrites channelData when the current channel's id differs from the one
     * this presenter holds. The cached "g181" group's id is used when that group exists with a
     * non-empty id, and otherwise the literal "g181" is used as the group id. A null current
     * channel or an unchanged id returns false and leaves channelData alone.
     */
    public final boolean switchToYidianhaoChannel() {
        Channel c = ChannelManager.getInstance().getCurrentChannel();
        if (c != null && !TextUtil.isEqual(c.id, channelData.channel.id)) {
            Group group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
            String groupId = (group != null && !TextUtil.isEmpty(group.id)) ? group.id : "g181";
            channelData.channel = c;
            channelData.groupId = groupId;
            channelData.groupFromId = "g181";
            return true;
        }
        return false;
    }

    /**
     * Opens the discover page in the in-app web view, then logs event 801. When there is no
     * current channel or its ids are empty, it falls back to "-994" for the channel id and
     * "u25582" for the from id.
     */
    public void openDiscoverPage() {
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(view4.getContext());
        builder.setUrl("http://m.feeds.example/mp/discover");
        builder.setToolbarType("top");
        builder.setTitle("自媒体");
        HipuWebViewActivity.launch(builder);

        Channel c = ChannelManager.getInstance().getCurrentChannel();
        String channelId = c == null || TextUtils.isEmpty(c.id) ? "-994" : c.id;
        String fromId = c == null || TextUtils.isEmpty(c.fromId) ? "u25582" : c.fromId;
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPage(17);
        eventBuilder.setCardType(705);
        eventBuilder.setChannelFromId(fromId);
        eventBuilder.setChannelId(channelId);
        eventBuilder.setSourcePage(AppConfig.getInstance().currentPage);
        eventBuilder.setGroupFromId("g181");
        eventBuilder.send();
    }

    public void attachView(WellatroHaoFeedFragment v) {
        setView((IChannelPresenter.ChannelView) v);
        view4 = v;
    }

    /**
     * All requests share source name "search" and collapsed mode. requestType becomes the view
     * type, and the divider flag mirrors isReadHistory, so only refresh paths that call this pick
     * up a change to that flag.
     */
    public final ChannelCardModel buildRequest(int requestType) {
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setSourceName("search");
        builder.setViewType(requestType);
        builder.setCollapsed(true);
        builder.setShowDivider(isReadHistory);
        return builder.build();
    }

    /**
     * For NamedEntry or FlaggedName events whose channel id is not this channel's, the executor
     * runs only when that id is empty or lacks an "m" prefix. For example, an event for "m42" is
     * skipped, while one for "c7" triggers the executor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        if (event instanceof NamedEntry || event instanceof FlaggedName) {
            final String channelId = getEventChannelId(event);

            if (!TextUtil.isEqual(channelId, channelData.channel.id) && (TextUtil.isEmpty(channelId) || !channelId.startsWith("m"))) {
                executor.execute(SingletonHolder.getInstance(), new ResultObserver());
            }
        }
    }

    @Override
    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(buildRequest(1));
    }

    /**
     * Because of short-circuit evaluation, switchToYidianhaoChannel runs only when audio mode is
     * off. In audio mode channelData is not repointed at the current channel.
     */
    @Override
    public void resume() {
        if (ChannelManager.getInstance().isRefreshPending()) {
            SessionState.setLastSyncTime(0L);
        }

        // Resetting the sync time and clearing audio mode before the pull animation makes this
        // branch fire once per audio session rather than on every resume.
        if (Channel.isYidianhaoChannel(channelData.channel) && (SessionState.isAudioMode() || switchToYidianhaoChannel())) {
            SessionState.setLastSyncTime(0L);
            SessionState.setAudioMode(false);
            refreshPresenter.triggerPullAnimationToRefresh();
            // isYidianhaoChannel is checked again because switchToYidianhaoChannel may have just
            // replaced channelData.channel. The loading-animation request is added only when the
            // adapter holds no news.
            if (newsAdapter.getNewsCount() == 0 && Channel.isYidianhaoChannel(channelData.channel)) {
                refreshPresenter.refreshWithLoadingAnimation(buildRequest(1));
            }

            trackRefreshClick();

        } else {
            // Resumes that are not on a self-media channel, or that have nothing to switch, fall
            // back to the base presenter's resume behaviour.
            super.resume();
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void refreshByClick() {
        refreshPresenter.refreshDataWithRequest(buildRequest(1));
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMoreDataWithRequest(buildRequest(1));
    }

    @Override
    public void refreshNews() {
        refreshPresenter.refreshDataWithRequest(buildRequest(1));
    }
}
