/*
 * Base presenter that sits between a channel's view, a RefreshPresenter, the list view and
 * adapter, and the exposure and statistics reporters. The constructor subscribes to the
 * RefreshPresenter callbacks and to EventBus, and destroy undoes this. Each refresh entry point
 * sets one pending flag and starts the pull animation; when RefreshPresenter calls onRefresh, the
 * flag decides which abstract refresh method the subclass runs. On first load, initialize reads
 * the cache, and if that read fails, refreshWithAnimation runs once the channel has also become
 * visible. setView, setNewsListView and setNewsAdapter must be called before the methods that use
 * view, newsListView or newsAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardImageLoader;
import unnamed.AdImageEvent;
import unnamed.AnalyticsReporter;
import unnamed.BaseChannelRequest;
import unnamed.BlossomAdManager;
import unnamed.CardRequestFactory;
import unnamed.ChannelConfigRepository;
import unnamed.FlaggedName;
import unnamed.ChannelScrollListener;
import unnamed.ExposeReporter;
import unnamed.FloatingAdManager2;
import unnamed.FlaggedList;
import unnamed.GuestEnterReporter;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ListViewHost;
import unnamed.LogFacade2;
import unnamed.LogGate;
import unnamed.NamedBase;
import unnamed.NamedEntry;
import unnamed.NewsListRequest;
import unnamed.NewsListView;
import unnamed.NotifyListUpdateUseCase;
import unnamed.PopupTipEvent;
import unnamed.RefreshStateEvent;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SearchActionTracer;
import unnamed.SingletonHolder;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;

public abstract class BaseChannelPresenter<Request extends BaseChannelRequest> implements IChannelPresenter,
        ListViewHost.ScrollListener, RefreshPresenter.OnRefreshStateChangeListener, RefreshPresenter
        .OnRefreshCompleteListener<Card, NewsListRequest>, RefreshPresenter.OnLoadMoreCompleteListener<Card,
        NewsListRequest>, RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter
        .OnReadCacheCompleteListener<Card>, ExposeReporter.TimeReportListener {
    /**
     * Shared with the subclass, which builds requests from it; onRefreshSuccess may replace its
     * channel.
     */
    public ChannelData channelData;
    public ChannelScrollListener listener;
    public ChannelView view;
    public RefreshPresenter<Card, Request, NewsListRequest> refreshPresenter;
    public boolean isReadHistory;
    /**
     * Zero means no load-more has been accepted yet; onLoadMore compares against it to throttle
     * requests.
     */
    public long lastLoadTime;
    public ListViewHost newsListView;
    public NewsListView newsAdapter;
    /**
     * Each of these four flags is set by one entry point (onEmptyViewClick, clickRefresh,
     * requestRefreshFromTop, reload) and cleared by the onRefresh branch that consumes it.
     */
    public boolean pendingFirstRefresh;
    public boolean clickRefreshPending;
    public boolean pendingPullRefresh;
    public boolean pendingRefresh;
    public NotifyListUpdateUseCase executor;
    public final IncreaseRefCountUseCase firstDisposable;
    public final ReleaseUseCase secondDisposable;
    public final ChannelConfigRepository loadMoreHelper;
    /**
     * Set only by canRefresh and cleared at the end of onRefresh. onRefresh copies it into
     * isReadHistory, which subclasses pass into their requests.
     */
    public boolean readHistoryRefresh;
    /**
     * Null until onStateChanged first runs; canRefresh treats null the same as NONE.
     */
    public RefreshState refreshState;
    /**
     * readyToFetch becomes true on first visibility and hasError becomes true on a cache read
     * failure; refreshIfReady needs both.
     */
    public boolean readyToFetch;
    public boolean hasError;
    public ChannelUpdateListener updateListener;

    public BaseChannelPresenter(ChannelData channelData,
                                NotifyListUpdateUseCase executor,
                                IncreaseRefCountUseCase firstDisposable,
                                ReleaseUseCase secondDisposable,
                                ChannelConfigRepository loadMoreHelper,
                                RefreshPresenter<Card, Request, NewsListRequest> refreshPresenter) {
        this.channelData = channelData;
        this.refreshPresenter = refreshPresenter;
        this.executor = executor;
        this.firstDisposable = firstDisposable;
        this.secondDisposable = secondDisposable;
        this.loadMoreHelper = loadMoreHelper;
        // Registering listeners here needs refreshPresenter assigned first, because
        // registerListeners dereferences it.
        listener = new ChannelScrollListener(this);
        registerListeners();
        // The bus keeps this instance as a subscriber until destroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void loadCache() {
        refreshPresenter.loadCacheData(CardRequestFactory.fromChannelData(channelData));
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    /**
     * Checks isDisposed first, so disposing again skips anything already disposed.
     */
    public final void disposeAll() {
        if (!firstDisposable.isDisposed()) {
            firstDisposable.dispose();
        }
        if (!secondDisposable.isDisposed()) {
            secondDisposable.dispose();
        }
        if (!executor.isDisposed()) {
            executor.dispose();
        }
    }

    @Override
    public boolean canPullToRefresh() {
        return true;
    }

    @Override
    public void clickRefresh() {
        clickRefreshPending = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    @Override
    public void create() {
        // view must already be set, because its context is read right after.
        firstDisposable.execute(new SingletonHolder(), new ResultObserver());
        LogFacade2.logVerbose(view.context().getClass().getSimpleName());
    }

    @CallSuper
    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> result) {
        boolean enabled = result.enabled;
    }

    @CallSuper
    @Override
    public void onReadCacheFail2(Throwable throwable) {
        // If the channel is not visible yet, this does nothing more, and onFirstTimeVisibleToUser
        // starts the refresh later.
        hasError = true;
        refreshIfReady();
    }

    @Override
    public void destroy() {
        // Saves the list position while loadMoreHelper is still alive, because updateLoadingList
        // feeds it; doing this after dispose would pass data to a disposed helper.
        if (view.hasEverBeenVisibleToUser()) {
            updateLoadingList();
        }
        loadMoreHelper.dispose();
        BlossomAdManager.hideForContext(view.context());
        secondDisposable.execute(new SingletonHolder(), new ResultObserver());
        EventBus.getDefault().unregister(this);
        updateListener = null;
        disposeAll();
        // The isRegistered check keeps the second unregister from running when the first already
        // removed this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isNewsEmpty() {
        return newsAdapter.getNewsCount() == 0;
    }

    public abstract void refreshWithAnimation();

    public final void showNaviTip() {
        // Shown only when all three hold: NAVI location, group from id "g181", and a context that
        // is an Activity, which BlossomAdManager.show requires.
        if (channelData.location == ChannelData.Location.NAVI && "g181".equals(channelData.groupFromId)
                && view.context() instanceof Activity) {
            BlossomAdManager.show((Activity) view.context(), channelData.channel.id);
        }
    }

    public final void showPopupTips() {
        // Posts PopupTipEvent only when all four checks pass; the last one reads today's shown
        // state for this channel id and group id.
        if (PopupTipsManager.getInstance().isHomePageTipDue()
                && "g181".equals(channelData.groupFromId)
                && FloatingAdManager2.getInstance().canShowFloating()
                && !FloatingAdManager2.isChannelFloatingAdShownToday(channelData.channel.id, channelData.groupId)) {
            EventBus.getDefault().post(new PopupTipEvent());
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null when the view is not a Fragment, for example an activity-based view.
        return view instanceof Fragment ? (LifecycleOwner) view : null;
    }

    @Override
    public int getChannelType() {
        // Group ids are mapped only inside NavibarHomeActivity; elsewhere, and for unlisted
        // groups, the result is 7. For example, "g184" gives 2 in that activity and 7 in any
        // other.
        if (view.context() instanceof NavibarHomeActivity) {
            if ("g181".equals(channelData.groupFromId)) {
                return 1;
            } else if ("g184".equals(channelData.groupFromId)) {
                return 2;
            } else if (Group.FROMID_SHORTVIDEO.equals(channelData.groupFromId)) {
                return 3;
            } else if (Group.FROMID_BOIL.equals(channelData.groupFromId)) {
                return 57;
            } else if (Group.FROMID_OLYMPIC.equals(channelData.groupFromId)) {
                return 64;
            } else if (Group.FROMID_NEWHEAT.equals(channelData.groupFromId)) {
                return 61;
            }
        }
        return 7;
    }

    public final void refreshIfReady() {
        // Clearing hasError makes each cache failure trigger at most one refresh. For example, a
        // failure before visibility leaves readyToFetch false; the first visibility then sets it
        // true, refreshes, and resets hasError.
        if (readyToFetch && hasError) {
            refreshWithAnimation();
            hasError = false;
        }
    }

    @Override
    public void initialize() {
        // The cache result comes back through onReadCacheSuccess2 or onReadCacheFail2, which the
        // constructor registered.
        loadMoreHelper.start();
        loadCache();
    }

    @Override
    public void onEmptyViewClick() {
        pendingFirstRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    @Override
    public void requestRefreshFromTop() {
        pendingPullRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    @Override
    public boolean canRefresh() {
        // Only an idle list starts a read-history refresh and returns true; during any other state
        // this returns false and changes nothing.
        if (refreshState == null || refreshState == RefreshState.NONE) {
            readHistoryRefresh = true;
            refreshPresenter.triggerPullAnimationToRefresh();
            return true;
        }
        return false;
    }

    @Override
    public ChannelData getChannelData() {
        return channelData;
    }

    @Override
    public void updateLoadingList() {
        // Copies every adapter item into a new list and passes it with the last visible position
        // and item count, so both newsListView and newsAdapter must be set.
        List<Object> newsList = new ArrayList<>();
        for (int i = 0; i < newsAdapter.getNewsCount(); i++) {
            newsList.add(newsAdapter.getNewsItem(i));
        }
        loadMoreHelper.updateList(newsListView.getLastVisiblePos(),
                newsAdapter.getNewsCount(), newsList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(NamedBase event) {
        if (event instanceof NamedEntry || event instanceof FlaggedName) {
            // Removing the sticky event means it is handled once; other NamedBase subtypes are
            // ignored and stay sticky.
            EventBus.getDefault().removeStickyEvent(event);
            String eventChannelId = getEventChannelId(event);
            // An event for this same channel stops here without running executor; events for any
            // other channel run it.
            if (TextUtil.isEqual(eventChannelId, channelData.channel.id)) {
                return;
            }
            executor.execute(SingletonHolder.getInstance(), new ResultObserver());
        }
    }

    @Override
    public void onLoadMore() {
        // Ignore load-more requests within 500 ms of the previous one
        if (lastLoadTime == 0 || System.currentTimeMillis() - lastLoadTime >= 500) {
            // The time is updated only on accepted calls. For example, with a last accepted load
            // at 10000 ms, a call at 10300 is dropped and one at 10500 is accepted.
            lastLoadTime = System.currentTimeMillis();
            SearchActionTracer.getInstance().addEventId(view);
            loadMoreData();
            reportPullUp();
            updateLoadingList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceivedAdEvent(IBaseAdEvent event) {
        if (event == null) {
            return;
        }
        // Every non-null ad event is removed from the sticky store, but only AdImageEvent acts,
        // and only when the list host is an Android View.
        EventBus.getDefault().removeStickyEvent(event);
        if (event instanceof AdImageEvent) {
            if (newsListView instanceof View) {
                AdCardImageLoader.loadAdBackground(((View) newsListView), ((AdImageEvent) event).image);
            }
        }
    }

    @Override
    public void onRefresh() {
        SearchActionTracer.getInstance().addEventId(view);
        // The read-history choice is made before the branch, so the footer tip and isReadHistory
        // already match when the subclass builds its request.
        if (readHistoryRefresh) {
            isReadHistory = true;
            view.setNoMoreTip(R.string.channel_read_history_footer_no_more_tip);
        } else {
            isReadHistory = false;
            view.setNoMoreTip(R.string.refresh_list_load_finished);
        }
        // Flags are checked in a fixed priority, first refresh, then pull, click and resume, and
        // only the winning flag is cleared; the default path is the only one that reports a
        // pull-down.
        if (pendingFirstRefresh) {
            refreshFixed();
            pendingFirstRefresh = false;
        } else if (pendingPullRefresh) {
            refreshFromTop();
            pendingPullRefresh = false;
        } else if (clickRefreshPending) {
            refreshByClick();
            clickRefreshPending = false;
        } else if (pendingRefresh) {
            refreshOnResume();
            pendingRefresh = false;
        } else {
            refreshNews();
            reportPullDown();
        }
        // Cleared after the branch so the next refresh is a normal one unless canRefresh sets it
        // again.
        readHistoryRefresh = false;
        AnalyticsReporter.reportEvent((Context) null, "refreshNewsList");
        updateLoadingList();
    }

    /**
     * Empty default; the reload path runs it through onRefresh.
     */
    public void refreshOnResume() {
    }

    /**
     * Refreshes again when the channel's tab comes back to the front: onRefresh then takes the
     * pendingRefresh branch and calls refreshOnResume.
     */
    @Override
    public void reload() {
        pendingRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    /** The channel was hidden: stops the stay timer and records the time gathered so far. */
    @Override
    public void onHidden() {
        ExposeReporter.getInstance().stopTimeReport(this);
        reportTimeStats();
    }

    public abstract void refreshFixed();

    public abstract void refreshFromTop();

    public abstract void refreshNews();

    public abstract void refreshByClick();

    public abstract void loadMoreData();

    @Override
    public void onTimeReport() {
        reportTimeStats();
    }

    @Override
    public int getPageType() {
        // Maps two fromId values to 15 and 16; any other fromId, including null, gives 4.
        if (TextUtil.isEqual(channelData.channel.fromId, "t2579244")) {
            return 15;
        } else if (TextUtil.isEqual(channelData.channel.fromId, "e2652923")) {
            return 16;
        }
        return 4;
    }

    @Override
    public void pause() {
        ExposeReporter.getInstance().stopTimeReport(this);
        reportTimeStats();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        readyToFetch = true;
        refreshIfReady();
    }

    @Override
    public void resume() {
        // Passes this as the listener, so the timer calls onTimeReport, and exposure is recorded
        // under getChannelIdentify.
        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().recordCardExposure(getChannelIdentify(), getPageType(), getChannelType(),
                channelData.groupId, channelData.groupFromId, channelData.channel.id, channelData.channel.fromId,
                channelData.pushMeta);
    }

    public final void reportPullUp() {
        // Channels with the name "快讯" are skipped. Unlike reportPullDown, this also reports
        // "refreshNewsList", which onRefresh otherwise reports for pull-down.
        if (!TextUtils.equals(channelData.channel.name, "快讯")) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(302);
            eventBuilder.setPageId(17);
            eventBuilder.setAction("refresh_pullup");
            eventBuilder.setChannelFromId(channelData.channel.fromId);
            eventBuilder.setChannelId(channelData.channel.id);
            eventBuilder.setChannelName(channelData.channel.name);
            eventBuilder.setGroupId(channelData.groupId);
            eventBuilder.send();
            AnalyticsReporter.reportEvent((Context) null, "refreshNewsList");
        }
    }

    @Override
    public void setNewsAdapter(NewsListView adapter) {
        this.newsAdapter = adapter;
    }

    @Override
    public void setNewsListView(ListViewHost listView) {
        this.newsListView = listView;
        // Adds both this presenter and the ChannelScrollListener, so scroll callbacks reach
        // onScrolled, onScrollStateChanged and the listener.
        listView.addScrollListener(this);
        listView.addScrollListener(listener);
    }

    public void reportChannelExposure() {
        // Only the three listed group ids are logged.
        if ("g181".equals(channelData.groupFromId) || "g184".equals(channelData.groupFromId) || Group.FROMID_SHORTVIDEO
                .equals(channelData.groupFromId)) {
            LogGate.logEvent(channelData.channel.id, channelData.channel.fromId, getChannelType());
        }
    }

    public final void reportPullDown() {
        if (!TextUtils.equals(channelData.channel.name, "快讯")) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(302);
            eventBuilder.setPageId(17);
            eventBuilder.setAction("refresh_pulldown");
            eventBuilder.setChannelFromId(channelData.channel.fromId);
            eventBuilder.setChannelId(channelData.channel.id);
            eventBuilder.setChannelName(channelData.channel.name);
            eventBuilder.setGroupId(channelData.groupId);
            eventBuilder.send();
        }
    }

    public final void reportTimeStats() {
        // Nothing is recorded for a channel the user never saw, which applies to both pause and
        // onHidden.
        if (!view.hasEverBeenVisibleToUser()) {
            return;
        }
        ExposeReporter.getInstance().recordCardViewWithMeta(getChannelIdentify(), getPageType(),
                getChannelType(), channelData.channel.id, channelData.channel.fromId, channelData.pushMeta);
    }

    public final void registerListeners() {
        // The ready-to-fetch listener is set, replacing any previous one, while the other four are
        // added alongside existing listeners.
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnReadCacheCompleteListener(this);
        refreshPresenter.addOnRefreshStateChangeListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @CallSuper
    @Override
    public void onLoadMoreSuccess(NewsListRequest rq) {
        // Video is released only when the view is a resumed Fragment or an active
        // AppCompatActivity, so a backgrounded view keeps playback state.
        if (view instanceof Fragment && ((Fragment) view).isResumed()) {
            VideoManager.getInstance().hideAndReleaseVideoView();
        } else if (view instanceof AppCompatActivity && view.isActive()) {
            VideoManager.getInstance().hideAndReleaseVideoView();
        }
        notifyChannelUpdate(rq);
        LogFacade2.logVerbose(view.context().getClass().getSimpleName());
    }

    @CallSuper
    @Override
    public void onRefreshSuccess(NewsListRequest rq) {
        // A pinned result starts another pull refresh; with no pending flag set, onRefresh then
        // takes the default refreshNews path.
        if (rq.pinned) {
            refreshPresenter.triggerPullAnimationToRefresh();
        }
        // Replaces the channel with the one from the response, when it carries one. Later
        // identity and statistics use it.
        if (rq.channel != null) {
            channelData.channel = rq.channel;
        }
        VideoManager.getInstance().hideAndReleaseVideoView();
        notifyChannelUpdate(rq);
        LogFacade2.logVerbose(view.context().getClass().getSimpleName());
        // The first-open report runs only for channel type 1 and only when the response has items.
        if (getChannelType() == 1 && rq != null && !rq.items.isEmpty()) {
            GuestEnterReporter.reportFilledFirstOpen(1);
        }
        reportExposure(newsListView, true);
        RedEnvelopeManager.Companion.getInstance().postStopEvent(view.context());
    }

    public final void notifyChannelUpdate(NewsListRequest rq) {
        // Skips when destroy has cleared the listener or the response carries no channel.
        if (updateListener != null && rq.channel != null) {
            updateListener.onUpdate(rq.channel);
        }
    }

    public void requestData(Request request) {
        refreshPresenter.getListData(request);
    }

    @Override
    public void setUpdateListener(ChannelUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        // Only NONE and REFRESHING post a RefreshStateEvent; other states are only stored for
        // canRefresh.
        refreshState = newState;
        if (newState == RefreshState.NONE) {
            EventBus.getDefault().post(new RefreshStateEvent(RefreshState.NONE, false));
        } else if (newState == RefreshState.REFRESHING) {
            // Tips are skipped for a refresh started by requestRefreshFromTop and when the channel
            // is not visible.
            if (view.isVisibleToUser() && !pendingPullRefresh) {
                showNaviTip();
                showPopupTips();
            }
            EventBus.getDefault().post(new RefreshStateEvent(RefreshState.REFRESHING, true));
        }
    }

    public String getEventChannelId(IBaseEvent event) {
        if (event instanceof NamedEntry) {
            // Both listed subtypes read the id through NamedBase; any other event gives null.
            return ((NamedBase) event).getChannelId();
        } else if (event instanceof FlaggedName) {
            return ((NamedBase) event).getChannelId();
        }
        return null;
    }

    public String getChannelIdentify() {
        return channelData.getUniqueIdentify();
    }

    public void setView(ChannelView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(ListViewHost view, int scrollState) {
        // The view parameter shadows the field. A ListView only reports news exposure when idle, a
        // RecyclerView also reports channel exposure, and other hosts are ignored.
        if (view instanceof ListView) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                reportExposure(view, false);
            }
        } else if (view instanceof RecyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure(view, false);
                reportChannelExposure();
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    public void onScrolled(ListViewHost view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount, int firstCompletelyVisibleItem, int lastCompletelyVisibleItem) {
        // The last visible index is first plus count minus one, so first 10 with count 5 gives 14.
        loadMoreHelper.updateLastVisiblePosition(visibleItemCount + firstVisibleItem - 1);
    }

    public final void reportExposure(ListViewHost view, boolean isInit) {
        // The context comes from the presenter's view field, while the list being measured is the
        // parameter.
        ExposeReporter.getInstance().reportNews(this.view.context(), getChannelIdentify(), view, newsAdapter, isInit);
    }
}
