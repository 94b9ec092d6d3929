/*
 * Presents the popular channel's card list. It builds ChannelRequest objects from user, session
 * and interest state, and hands them to the PopularRefreshPresenter passed in. Sticky events and
 * the merged interest config set pending flags that resume turns into reloads, while the splash ad
 * manager can hold off reloads entirely. Refresh and load-more callbacks log timing and failures,
 * restore the scroll position after load-more, and, while a splash scale ad is active, check once
 * whether its card is visible.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.refreshlayout.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelRequest;
import unnamed.DeepLinkEvent;
import unnamed.ErrorCodes;
import unnamed.IncreaseRefCountUseCase;
import unnamed.InterestConfigManager;
import unnamed.ListViewHost;
import unnamed.LifecycleTimestamps;
import unnamed.NamedEntry2;
import unnamed.NewsEvent;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.PopularChannelFragment;
import unnamed.PromotionManager;
import unnamed.RefreshHeaderManager;
import unnamed.ReleaseUseCase;
import unnamed.SessionState;
import unnamed.SplashAdManager;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.ThreadUtil;
import unnamed.UserDataStore;
import unnamed.UserPreferences;
import unnamed.ListenerStack;

public class PopularChannelPresenter extends BaseChannelPresenter<ChannelRequest> {
    /**
     * Updates the refresh header once after create and again each time the refresh state returns
     * to NONE.
     */
    public final RefreshHeaderManager feedCleaner;
    /**
     * Read once from SessionState at construction and sent as the show-title flag on every
     * request, so a later change in that session state has no effect on this presenter.
     */
    public boolean isCachedMode;
    /**
     * Set by the first real scan in preloadAdCards, after which that method never scans again for
     * this presenter.
     */
    public boolean adScanned;
    /**
     * The from id of the last DeepLinkEvent, used as the request subtitle only while the merged
     * interest config is empty, then cleared by getSourceTag.
     */
    public String pendingFromId;
    /**
     * Ensures the merged-config reload in resume happens at most once for this presenter.
     */
    public boolean hasAppliedPendingSearch = false;
    public boolean hasPendingChannelEvent;
    /**
     * Set by a DeepLinkEvent, and dropped in resume if pendingFromId has already been consumed by
     * a request.
     */
    public boolean hasPendingUpdate;

    public PopularChannelPresenter(ChannelData channelData, NotifyListUpdateUseCase notifyListUpdateUseCase,
                                   IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase,
                                   ChannelConfigRepository channelRepository,
                                   PopularRefreshPresenter dataOperator, RefreshHeaderManager cleaner) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelRepository, dataOperator);
        feedCleaner = cleaner;
        isCachedMode = SessionState.isFastLoginAvailable();
    }

    @Override
    public void refreshFromTop() {
        refreshPresenter.refreshDataWithRequest(buildRequest(false, 2));
        showPromptIfNeeded();
    }

    /**
     * Builds the request by hand instead of using buildRequest. It adds a placeholder flag that
     * mirrors the we-media setting and a URL holding the current channel id, uses style 0 with no
     * header, and sets no footer.
     */
    @Override
    public void refreshFixed() {
        ChannelRequest.Builder builder;
        boolean placeHolder;
        if (UserDataStore.getInstance().isWeMediaEnabled()) {
            placeHolder = true;
        } else {
            placeHolder = false;
            UserDataStore.getInstance().setWeMediaEnabled(false);
        }
        builder = ChannelRequest.builder(channelData);
        builder.setSubtitle(getSourceTag());
        builder.setPlaceholder(placeHolder);
        builder.setType(getNetworkMode());
        builder.setChannelName(getSessionId());
        builder.setTitle(getLastRefreshTime());
        builder.setUrl(UserDataStore.getInstance().getCurrentChannelId());
        builder.setExtra(getCityCode());
        builder.setStyle(0);
        builder.setShowHeader(false);
        builder.setShowTitle(isCachedMode);
        builder.setOffset(0);
        ChannelRequest request = builder.build();
        refreshPresenter.refreshDataWithRequest(request);
    }

    /**
     * Returns the account key cached in UserDataStore, which buildRequest and refreshFixed send as
     * the request's extra field.
     */
    public final String getCityCode() {
        return UserDataStore.getInstance().cachedAccountKey;
    }

    public final int getNetworkMode() {
        return UserDataStore.getInstance().getAccount().getType();
    }

    /**
     * The merged interest config wins whenever it is non-empty. Otherwise the pending deep-link
     * from id is used once and cleared. For example, with an empty config and pendingFromId "x",
     * the first call returns "x" and the next returns null.
     */
    public final String getSourceTag() {
        String tag;
        if (TextUtil.isEmpty(InterestConfigManager.getInstance().getMergedConfig())) {
            if (!TextUtil.isEmpty(pendingFromId)) {
                tag = pendingFromId;
                pendingFromId = null;
            } else {
                tag = null;
            }
        } else {
            tag = InterestConfigManager.getInstance().getMergedConfig();
        }
        return tag;
    }

    public final String getSessionId() {
        return UserPreferences.getInstance().getReadDocIdForRefresh();
    }

    /**
     * Returns the session region, which becomes the request title.
     */
    public final String getLastRefreshTime() {
        return SessionState.getRegion();
    }

    /**
     * The prompt is marked shown before the dialog opens, so it appears at most once while the
     * setting persists.
     */
    public final void showPromptIfNeeded() {
        if (!AppSettings.getInstance().isPromptShown()) {
            AppSettings.getInstance().markPromptShown();
            PromotionManager.showPromotionDialog(newsListView.getView().getContext());
        }
    }

    @Override
    public void create() {
        super.create();
        feedCleaner.updateRefreshHeader();
    }

    /**
     * Any reload request made while the splash cannot show is dropped rather than queued.
     */
    @Override
    public void reload() {
        // No reload while the splash's scale ad or its video is still on screen.
        if (!SplashAdManager.getInstance().canShowSplash()) {
            return;
        }
        super.reload();
    }

    /**
     * The subscription is sticky, so events posted before registration are still delivered.
     * DeepLinkEvent is removed from the sticky store once handled so it is not replayed on a later
     * registration, while NamedEntry2 stays sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        if (event instanceof NamedEntry2) {
            hasPendingChannelEvent = true;
            SessionState.setCityName(((NamedEntry2) event).name);
        } else if (event instanceof DeepLinkEvent) {
            hasPendingUpdate = true;
            pendingFromId = ((DeepLinkEvent) event).fromId;
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(buildRequest(false, 1));
    }

    @Override
    public void resume() {
        super.resume();
        // Clears the deep-link flag when getSourceTag has already consumed the from id, so a
        // reload is not triggered with no from id left to send.
        hasPendingUpdate = hasPendingUpdate && !TextUtil.isEmpty(pendingFromId);

        if (!SplashAdManager.getInstance().canShowSplash()) {
            return;
        }

        // At most one pending reason triggers reload per resume. The priority is merged
        // config (once per presenter), then channel event, then deep link. The others wait for
        // later resumes.
        if (!TextUtil.isEmpty(InterestConfigManager.getInstance().getMergedConfig()) && !hasAppliedPendingSearch) {
            reload();
            hasAppliedPendingSearch = true;
        } else if (hasPendingChannelEvent) {
            reload();
            hasPendingChannelEvent = false;
        } else if (hasPendingUpdate) {
            reload();
            hasPendingUpdate = false;
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * A click refresh is the same as refreshNews, so it asks for the header and may show the
     * one-time prompt.
     */
    @Override
    public void refreshByClick() {
        refreshNews();
    }

    /**
     * Uses style 3 without the header, unlike refreshNews, which uses style 1 with the header.
     */
    @Override
    public void refreshOnResume() {
        refreshPresenter.refreshDataWithRequest(buildRequest(false, 3));
    }

    /**
     * Load-more builds a lighter request at offset 1, with no subtitle, session, region or account
     * fields.
     */
    @Override
    public void loadMoreData() {
        ChannelRequest.Builder builder = ChannelRequest.builder(channelData);
        builder.setShowFooter(isReadHistory);
        builder.setShowTitle(isCachedMode);
        builder.setOffset(1);
        ChannelRequest request = builder.build();
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void refreshNews() {
        refreshPresenter.refreshDataWithRequest(buildRequest(true, 1));
        showPromptIfNeeded();
    }

    public int getListType() {
        return 1;
    }

    /**
     * The scroll fix-up is posted rather than run inline so the new cards are laid out before the
     * layout manager is asked for the anchor view.
     */
    @Override
    public void onLoadMoreSuccess(final NewsListRequest request) {
        super.onLoadMoreSuccess(request);
        AppSettings.getInstance().setNewsListState(2);

        ThreadUtil.post(newsListView.getView().getContext(), new Runnable() {
            @Override
            public void run() {
                // The view may have been detached between posting and running, in which case
                // nothing is scrolled.
                if (newsListView == null) {
                    return;
                }
                // An offset of zero or less means no anchor position, so the list jumps to the
                // top.
                if (request.offset <= 0) {
                    newsListView.scrollToPosition(0);
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) newsListView).getLayoutManager();
                final View anchorView = layoutManager.findViewByPosition(request.offset);
                if (anchorView == null) {
                    return;
                }
                // Scrolling by the anchor's top moves it to the top of the list; for example, a
                // top of 240 px gives scrollBy(0, 240).
                final int offset = anchorView.getTop();
                // A top of 1 or less is treated as not yet positioned, so the scroll waits for the
                // next global layout and uses the top measured then.
                if (offset > 1) {
                    ((RecyclerView) newsListView).scrollBy(0, offset);
                } else {
                    anchorView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    ((RecyclerView) newsListView).scrollBy(0, anchorView.getTop());
                                    // removeOnGlobalLayoutListener exists only from API 16, so
                                    // older devices use the deprecated method of the same purpose.
                                    // Either way the listener fires once.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                }
                            });
                }
            }
        });
        trackRefreshPerformance(request);
    }

    /**
     * Stamps the stop time now and the destroy time at the next pre-draw, then reports three
     * spans: acquisition is attach minus create, processing is focus minus visible, and rendering
     * is destroy minus stop. Requests without a callback are not timed.
     */
    public final void trackRefreshPerformance(final NewsListRequest request) {
        final LifecycleTimestamps timestamps = request.callback;
        if (timestamps != null) {
            timestamps.setStopTime();
            newsListView.getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    timestamps.setDestroyTime();
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3287);
                    builder.addParam("refresh_type", (timestamps.getType() == 0) ? "pull_down" : "pull_up");
                    builder.addParam("acquisition_duration", String.valueOf(timestamps.getAttachTime() - timestamps.getCreateTime()));
                    builder.addParam("process_duration", String.valueOf(timestamps.getFocusTime() - timestamps.getVisibleTime()));
                    builder.addParam("render_duration", String.valueOf(timestamps.getDestroyTime() - timestamps.getStopTime()));
                    builder.addParam("refresh_result", "success");
                    builder.send();
                    // The listener removes itself after the first frame, so each refresh reports
                    // once.
                    newsListView.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    public void attachView(PopularChannelFragment v) {
        setView((IChannelPresenter.ChannelView) v);
    }

    /**
     * Load-more failures are reported as type 1, which trackRefreshFailure labels "pull_up";
     * refresh failures use type 0, labelled "pull_down".
     */
    @Override
    public void onLoadMoreFail(final Throwable ex) {
        super.onLoadMoreFail(ex);
        trackRefreshFailure(1, ex);
    }

    @Override
    public void onScrolled(ListViewHost listView, final int firstVisibleItem, int lastVisibleItem, int visibleItemCount, int totalItemCount, int newState) {
        preloadAdCards(listView, firstVisibleItem, lastVisibleItem);

        // A NewsEvent is posted on every scroll callback while the first visible item is past
        // index 3, not just once.
        if (firstVisibleItem > 3) {
            EventBus.getDefault().post(new NewsEvent());
        }

        // The first non-idle scroll state logs event 3279, and the flag stored in UserPreferences
        // keeps it from firing again.
        if (newState != 0 && !UserPreferences.getInstance().isScrollNewsList()) {
            UserPreferences.getInstance().markScrollNewsList();
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3279);
            eventBuilder.setPage(17);
            eventBuilder.send();
        }
    }

    @Override
    public void onRefreshSuccess(NewsListRequest request) {
        super.onRefreshSuccess(request);
        trackRefreshPerformance(request);
        showPromptIfNeeded();
    }

    // Checks once whether a scaled ad is among the visible items; if none is, the ad card is removed.
    public final void preloadAdCards(ListViewHost listView, int startIndex, int endIndex) {
        if (!SplashAdManager.getInstance().isScaleAdActive()) {
            return;
        }

        // The scan is skipped until more than one item is laid out. adScanned is set before the
        // loop, so a scan that finds nothing is still never repeated.
        if (endIndex <= 1 || adScanned) {
            return;
        }
        adScanned = true;

        boolean found = false;
        // endIndex is exclusive, so the last visible position reported by onScrolled is not
        // checked.
        for (int i = startIndex; i < endIndex; i++) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) listView).getLayoutManager();
            View childView = layoutManager.findViewByPosition(i);
            if (childView.getTag(R.id.ad_feed_scale) != null) {
                found = true;
                break;
            }
        }
        // If no visible child carries the scale-ad tag, the active scale-ad card is deleted from
        // the current list and the adapter is refreshed.
        if (!found && SplashAdManager.getInstance().getActiveScaleAd() != null) {
            ListenerStack.getInstance().current().deleteCard(SplashAdManager.getInstance().getActiveScaleAd());
            refreshPresenter.updateData();
        }
        SplashAdManager.getInstance().setAdVisible(found);
    }

    /**
     * showTopic sets the header flag and type sets the style. The offset is always 0, and the
     * footer flag mirrors isReadHistory at call time.
     */
    public final ChannelRequest buildRequest(boolean showTopic, int type) {
        ChannelRequest.Builder builder = ChannelRequest.builder(channelData);
        builder.setSubtitle(getSourceTag());
        builder.setType(getNetworkMode());
        builder.setChannelName(getSessionId());
        builder.setTitle(getLastRefreshTime());
        builder.setExtra(getCityCode());
        builder.setShowHeader(showTopic);
        builder.setShowFooter(isReadHistory);
        builder.setStyle(type);
        builder.setShowTitle(isCachedMode);
        builder.setOffset(0);
        return builder.build();
    }

    /**
     * Uses the same event id 3287 as the success timing report, told apart by refresh_result, with
     * the failure reason taken from ErrorCodes.
     */
    public static void trackRefreshFailure(int requestType, final Throwable ex) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3287);
        builder.addParam("refresh_type", (requestType == 0) ? "pull_down" : "pull_up");
        builder.addParam("refresh_result", "failure");
        builder.addParam("failed_reason", ErrorCodes.getErrorCode(ex));
        builder.send();
    }

    @Override
    public void onRefreshFail(Throwable ex) {
        super.onRefreshFail(ex);
        trackRefreshFailure(0, ex);
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        super.onStateChanged(oldState, newState);

        // The header is refreshed only when a refresh cycle has fully returned to NONE, not on
        // intermediate states.
        if (newState == RefreshState.NONE) {
            feedCleaner.updateRefreshHeader();
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
