/*
 * A pull-to-refresh news list that binds a data source, picked by a numeric source type, to a
 * NewsListAdapter and reacts to that source's load results. setParams is expected to run first,
 * because most other methods use the inner list, adapter and empty view that its first call
 * builds. Each later call stops and detaches the previous data source, reads channel and keyword
 * fields from the Bundle and may start a load with this view as the callback. onDataLoaded is the
 * return path: it may defer itself, then feeds channel and location info, the empty view, the
 * footer and the status listener. Attaching and detaching start and stop the source, register with
 * EventBus for the onEventMainThread handlers and report how many distinct news items were shown.
 */
package com.wellatro.news.ui.newslist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import unnamed.ChannelInfo;
import com.wellatro.news.data.ChannelGroup;
import unnamed.CardItem;
import unnamed.CardData;
import unnamed.BaseItem;
import unnamed.SpecialCommentItem;
import com.wellatro.news.data.message.PushMeta;
import unnamed.ChannelChangedEvent;
import unnamed.ChannelEvent;
import unnamed.ChannelScrollToEvent;
import unnamed.GroupChangedEvent;
import unnamed.NewsViewedEvent;
import unnamed.NewsLikeEvent;
import unnamed.NewsEvent;
import unnamed.NewsCommentCountEvent;
import unnamed.NewsLikeCountEvent;
import unnamed.ActionReporter;
import unnamed.SourceTypeMapper;
import unnamed.LogPageProvider;
import unnamed.EventTracker;
import unnamed.ViewLifecycleListener;
import unnamed.ChannelLoadListener;
import unnamed.CacheCleaner;
import unnamed.DelayedInitTask;
import unnamed.ScrollRetryTask;
import unnamed.EmptyViewClickListener;
import unnamed.NewsRefreshListener;
import unnamed.NewsScrollListener;
import unnamed.NewsLongClickListener;
import unnamed.SlideOutAnimationListener;
import unnamed.DefaultLocationSwitchListener;
import unnamed.DefaultFetchListener;
import unnamed.DefaultInputWordListener;
import unnamed.VisibleRectRetryTask;
import unnamed.NewsListStatusListener;
import unnamed.BeforeRefreshListener;
import unnamed.FetchCompleteListener;
import unnamed.KeywordChannelNameListener;
import unnamed.InputWordListener;
import unnamed.LocationSwitchListener;
import unnamed.SearchErrorListener;
import unnamed.NewsListAdapter;
import unnamed.NewsListUtils;
import unnamed.BannerCard;
import unnamed.LocationDataSource;
import unnamed.KeywordDataSource;
import unnamed.NewsDataSource;
import unnamed.DataLoadCallback;
import unnamed.DataSourceFactory;
import unnamed.PlayerManager;
import unnamed.Logger;
import unnamed.NetUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.Analytics;

public class NewsListView extends PullToRefreshListView implements DataLoadCallback {

    private static final String TAG = NewsListView.class.getSimpleName();
    /**
     * Shared fallbacks: the listener setters below put these back whenever they are given null, so
     * the listener fields are never null.
     */
    private static LocationSwitchListener DEFAULT_LOCATION_LISTENER = new DefaultLocationSwitchListener();
    private static InputWordListener DEFAULT_SEARCH_LISTENER = new DefaultInputWordListener();
    private ListView listView;
    // 判断是否已经初始化,第二次被调用则跳过
    private boolean initialized = false;
    /**
     * Placeholder values that setUpList replaces with the application's display metrics.
     */
    float density = 1.0f;
    int screenWidth = 480;
    /**
     * Pinned header that this view measures, lays out and draws itself in onMeasure, onLayout and
     * dispatchDraw; it is hidden during a pull or refresh and shown again on reset.
     */
    public View headerView = null;
    private TextView headerLabel = null;
    private TextView footerLabel = null;
    private NewsListAdapter adapter;
    boolean nightMode = false;
    boolean detached = false;
    boolean hasStickyDateHeader = false;
    public TextView footerView = null;
    View emptyView = null;
    /**
     * Integer.MIN_VALUE means "not yet set" for all three; headerWidth and headerHeight are
     * captured only on the first measure, and setHeaderOffset compares headerOffset against the
     * new value.
     */
    int headerOffset = Integer.MIN_VALUE;
    int headerWidth = Integer.MIN_VALUE;
    int headerHeight = Integer.MIN_VALUE;
    String extraLabel = null;
    String channelName = null;
    boolean showRoleTip = false;
    boolean showTopHint = true;
    int pendingPosition = -1;
    /**
     * 文章列表的不同状态的UI.
     */
    private NewsListStatusListener statusListener = null;
    /**
     * 关联上参数------------
     */
    private String channelId = null; // 频道ID
    private String channelType = null;
    private int sourceType = -1;
    private String keyword = null;
    private String wordId = null;
    private String sourceName = null;
    private Bundle params = null;
    private boolean bookable;
    private String verticalHint = null;
    private String tagLabel = null;
    private String titleLabel = null;
    private String verticalId = null;
    private String verticalName = null;
    private NewsDataSource dataSource = null;
    /**
     * When false, setParams skips the first load, and onDataLoaded skips onLoadFinished, until
     * enableContentLoading switches it on.
     */
    private boolean loadContentWhenInit = true;

    PushMeta pushMeta = null;

    private BeforeRefreshListener beforeRefreshListener;

    /**
     * -1 means no position recorded; it is written through the static setter and cleared by
     * resetLastReachedPosition.
     */
    private int lastReachedPosition = -1;

    public void setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
    }

    public PushMeta getPushMeta() {
        return pushMeta;
    }


    private ChannelGroup group = null;
    /**
     * release walks these references and clears the load listener of each referent that is still
     * alive.
     */
    private LinkedList<Reference<ViewLifecycleListener>> referenceList = new LinkedList<Reference<ViewLifecycleListener>>();
    private int lastVisibleIndex = -1;
    /**
     * Once set by countNewNews, nothing here resets it, so every later count and load ends with a
     * 34dp smooth scroll.
     */
    private boolean hasBanner = false;
    private boolean isContentList = false;


    private boolean searchMode;
    /**
     * Only read and written through the static accessors below.
     */
    private boolean refreshBlocked = false;


    public String getSourceName() {
        return sourceName;
    }

    public boolean getHasStickyDateHeader() {
        return hasStickyDateHeader;
    }

    public String getWordId() {
        return wordId;
    }

    public NewsDataSource getDataSource() {
        return dataSource;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Static accessors let helper listeners and tasks that are built with this view read and write
     * its private state; each setter returns the value it stored.
     */
    public static int setLastReachedPosition(NewsListView newsListView, int position) {
        newsListView.lastReachedPosition = position;
        return position;
    }

    public static void reportDisplayedCount(NewsListView newsListView) {
        newsListView.flushShownCount();
    }

    public static void countVisibleNews(NewsListView newsListView, int start, int end) {
        newsListView.countNewNews(start, end);
    }

    public static void filterByWord(final NewsListView view, final String keyword) {
        view.filterAdapterByWord(keyword);
    }

    public static boolean setInitialized(NewsListView newsListView, boolean b) {
        newsListView.initialized = b;
        return b;
    }

    public static BeforeRefreshListener getBeforeRefreshListenerOf(NewsListView newsListView) {
        return newsListView.beforeRefreshListener;
    }

    public static boolean setRefreshBlocked(NewsListView newsListView, boolean b) {
        newsListView.refreshBlocked = b;
        return b;
    }

    public static int getSourceTypeOf(NewsListView newsListView) {
        return newsListView.sourceType;
    }

    public static String getChannelIdOf(NewsListView newsListView) {
        return newsListView.channelId;
    }

    public static NewsDataSource getDataSourceOf(NewsListView newsListView) {
        return newsListView.dataSource;
    }

    public static boolean isContentListOf(NewsListView newsListView) {
        return newsListView.isContentList;
    }

    public static boolean isBookableOf(NewsListView newsListView) {
        return newsListView.bookable;
    }

    public static boolean isRefreshBlockedOf(NewsListView newsListView) {
        return newsListView.refreshBlocked;
    }

    public static ListView getListViewOf(NewsListView newsListVIew) {
        return newsListVIew.listView;
    }

    public static int getLastReachedPositionOf(NewsListView newsListView) {
        return newsListView.lastReachedPosition;
    }

    public static void clearCacheOf(NewsListView newsListView) {
        newsListView.clearCache();
    }


    public NewsListView(Context context) {
        super(context);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsListView(Context context, Mode mode) {
        super(context, mode);
    }

    public NewsListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * Binds the view to a new data source; source is the numeric source type that is passed to
     * DataSourceFactory and the adapter, and params carries channel, keyword and flag values.
     */
    public void setParams(int source, Bundle params) {
        if (null != params) {
            showRoleTip = params.getBoolean("showRoleTip", false);
        }
        // 对listview初始化.
        if (!initialized) {
            initialized = true;
            setUpList();
        }

        // Any source type other than 9 gets these pull labels; type 9 keeps the library's
        // defaults.
        if (source != 9) {
            LoadingLayoutProxy loadingLayout = (LoadingLayoutProxy) getLoadingLayoutProxy(true, false);
            loadingLayout.setReleaseLabel("松开刷新");
            loadingLayout.setRefreshingLabel("正在刷新");
            loadingLayout.setPullLabel("下拉刷新");
        }
        if (null != dataSource) {
            // 创建新的数据源,关闭先前的数据源.
            dataSource.stop();
            // Clearing the callback means the old source no longer reports into this view's
            // onDataLoaded.
            dataSource.setCallback((DataLoadCallback) null);
        }
        dataSource = null;
        sourceType = source;
        this.params = params;
        // Fields are overwritten only when params is non-null, so values from an earlier call are
        // kept otherwise.
        if (null != params) {
            channelId = params.getString("channelid");
            keyword = params.getString("keywords");
            wordId = params.getString("wordId");
            sourceName = params.getString("sourcename");
            channelName = params.getString("channelname");
            loadContentWhenInit = params.getBoolean("loadContentWhenInit", true);
            channelType = params.getString("channeltype");
            bookable = params.getBoolean("bookable");
        }
        if (sourceType == 23) {

            verticalId = params.getString("verticalId");
            verticalName = params.getString("verticalName");
        }
        // Display name fallback order: "channelname", then "sourcename", then "keywords"; for
        // example, params holding only keywords "x" give channelName "x".
        if (null == channelName && null != sourceName) {
            channelName = sourceName;
        }
        if (null == channelName && null != keyword) {
            channelName = keyword;
        }
        group = (ChannelGroup) params.getSerializable("group");
        dataSource = DataSourceFactory.create(source, params);
        // On failure, the method returns before the adapter is rebound, and dataSource stays null.
        if (null == dataSource) {
            Logger.warn(TAG, "get correct data source failed. Close News ListView.");
            return;
        }

        // Search mode reaches the data source only here, so setSearchMode has to be called before
        // setParams to affect loading.
        if (searchMode) {
            if (dataSource instanceof LocationDataSource) {
                ((LocationDataSource) dataSource).setSearchMode(true);
            } else if (dataSource instanceof KeywordDataSource) {
                ((KeywordDataSource) dataSource).setSearchMode(true);
            }
        }
        // Passing this makes the source report back through onDataLoaded.
        if (loadContentWhenInit) {
            dataSource.load(this, null);
        }
        // Reflects the state right after load: a source that finished at once reports not loading,
        // and the indicator is hidden.
        if (dataSource.isLoading()) {
            if (null != statusListener) {
                statusListener.showLoading(true);
            }
        } else if (null != statusListener) {
            statusListener.showLoading(false);
        }
        // showTopHint is never set back to true, so after a type 15 call the hint stays off for
        // later calls too.
        if (sourceType == 15) {
            showTopHint = false;
        }
        adapter.setData(dataSource, source, channelId, hasStickyDateHeader, showTopHint, channelName, keyword);
        adapter.notifyDataSetChanged();
        if (null != footerView) {
            footerView.setText(2131231061);
        }
        updateContentListFlag();

        // Schedules DelayedInitTask four seconds after binding.
        postDelayed(new DelayedInitTask(this), 4000);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Attached in setUpList only when the application enables long clicks.
     */
    AdapterView.OnItemLongClickListener longClickListener = new NewsLongClickListener(this);

    /**
     * One-time setup, guarded by initialized in setParams: it builds the adapter, selector,
     * refresh and scroll listeners and the empty view.
     */
    private void setUpList() {
        // 设置夜间模式的可见度.
        nightMode = HipuApplication.getInstance().nightMode;
        listView = getRefreshableView();
        DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;

        // The adapter is built with this view, so it can reach the view's state.
        adapter = new NewsListAdapter(this);

        listView.setAdapter(adapter);
        if (HipuApplication.getInstance().isLongClickEnabled()) {
            listView.setOnItemLongClickListener(longClickListener);
        }
        // 可以支持列表不同item选择时的背景.
        listView.setSelector(new ColorDrawable(0));
        // 下拉刷新和滚动监听.
        setUpRefresh();
        // 创建空view.
        emptyView = LayoutInflater.from(getContext()).inflate(2130903456, null);
    }

    /**
     * Header text is a lighter gray in night mode and a darker gray otherwise; the scroll listener
     * is registered under TAG as its key.
     */
    private void setUpRefresh() {
        if (nightMode) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(0xac, 0xac, 0xac));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(0x77, 0x77, 0x77));
        }
        setOnRefreshListener(new NewsRefreshListener(this));

        addOnScrollListener(TAG, new NewsScrollListener(this));

    }

    /**
     * Moves the pinned header and fades it as it moves; nothing happens when the offset is
     * unchanged and already set.
     */
    @TargetApi(11)
    private void setHeaderOffset(int offset) {
        if (headerOffset == Integer.MIN_VALUE || headerOffset != offset) {
            headerOffset = offset;
            // From API 11, translation is used; earlier versions change the top margin, which
            // onLayout reads back.
            if (Build.VERSION.SDK_INT >= 11) {
                headerView.setTranslationY(headerOffset);
            } else {
                // Prior to honeycomb, we'll use the layout params instead.
                MarginLayoutParams mlp = (MarginLayoutParams) headerView.getLayoutParams();
                mlp.topMargin = headerOffset;
                headerView.setLayoutParams(mlp);
            }
            if (Build.VERSION.SDK_INT >= 14) {
                // Alpha is 1 + offset/height, so offset 0 is opaque and offset -height is
                // transparent; for example, height 100 and offset -25 give 0.75.
                headerView.setAlpha((float) 1 + (float) offset / headerView.getMeasuredHeight());
            }
            // Only the header's first measured area is redrawn.
            invalidate(0, 0, headerWidth, headerHeight);
        }
    }

    private int listMovingStatus;

    /**
     * Counts distinct news ids among adapter positions first up to but excluding last; shownIds is
     * never cleared here, so each id counts at most once for the view's lifetime.
     */
    private void countNewNews(int firstVisibleIndex, int lastVisibleIndex) {
        for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
            CardItem item = (CardItem) adapter.getItem(i);
            if (item != null) {
                if (item.data instanceof BaseItem) {
                    BaseItem newsItem = (BaseItem) item.data;
                    if (shownIds.add(newsItem.id)) {
                        shownNewsCount++;
                    }
                }
                if (item.data instanceof BannerCard) {
                    hasBanner = true;
                }
            }
        }
        if (hasBanner) {
            float density = getResources().getDisplayMetrics().density;
            // Converts 34dp to pixels with rounding; for example, density 2.0 gives (int) 68.5 =
            // 68.
            int offset = (int) (34f * density + 0.5f);
            this.smoothScrollTo(offset);
        }
    }

    /**
     * Stops the source and reports shown counts before detaching; onCleanup runs as well.
     */
    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        onCleanup();
        detached = true;
        if (null != dataSource) {
            dataSource.stop();
        }
        super.onDetachedFromWindow();
        // Reports the items shown since the last attach as one event, then flushShownCount reports
        // the rest. For example, 10 shown with 4 at attach gives an event of 6, leaves 4, and the
        // flush sends 4 and resets to 0.
        int shownCount = shownNewsCount - shownCountAtAttach;
        if (shownCount > 0) {
            Analytics.onEventValue(getContext(), "listDispNewsCnt", null, shownCount);
            shownNewsCount -= shownCount;
        }
        flushShownCount();
    }

    /**
     * Zeroing after the report keeps repeated calls from counting the same items twice.
     */
    private void flushShownCount() {
        if (shownNewsCount > 0) {
            Logger.debug(TAG, "**** listDispNewsCnt = " + shownNewsCount);
            Analytics.onEventValue(getContext(), "listDispNewsCnt", null, shownNewsCount);
            shownNewsCount = 0;
        }
    }

    /**
     * Registering after super means EventBus delivers to the onEventMainThread methods only while
     * attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != dataSource) {
            dataSource.start();
        }
        // Snapshot used by onDetachedFromWindow to split the count since this attach from earlier
        // items.
        shownCountAtAttach = shownNewsCount;
        EventBus.getDefault().register(this);
    }

    /**
     * True only when the host context is a ContentListActivity and the source type is 0, 3 or 25.
     */
    private void updateContentListFlag() {
        if (getContext() instanceof ContentListActivity) {
            if (sourceType == 0 || sourceType == 3 || sourceType == 25) {
                isContentList = true;
            } else {
                isContentList = false;
            }
        } else {
            isContentList = false;
        }
    }

    /**
     * set status listener. 设置空列表、错误列表等辅助UI界面的更新接口.
     *
     * @param listener
     */
    public void setStatusListener(NewsListStatusListener listener) {
        statusListener = listener;
    }

    /**
     * 有文章点击的时候进行统计分析.
     *
     * @param news
     */
    public void onNewsClick(CardData news) {
        if (null == news) {
            return;
        }
        try {
            ListView realListView = getRefreshableView();
            int firstIndex = realListView.getFirstVisiblePosition();
            int lastIndex = realListView.getLastVisiblePosition();
            // Both positions are inclusive, so totalCount is one more than their difference; the
            // comment id array is sized from it.
            int totalCount = lastIndex - firstIndex + 1;
            String[] zambiaIds = new String[totalCount];
            String[] commentIds = null;
            if (sourceType == 1) {
                commentIds = new String[totalCount - 1];
            }
            int xHeader = realListView.getHeaderViewsCount();
            int dataCount = 0;
            ArrayList<CardItem> items = adapter.getItems();
            if (null != items) {
                // Header views are subtracted to get adapter indexes; the last visible row is
                // excluded, and the loop stops at the first index outside the item list.
                for (int i = firstIndex - xHeader; i < lastIndex - xHeader; i++) {
                    if (i < 0 || i >= items.size()) {
                        break;
                    }
                    CardItem item = items.get(i);
                    if (null != item && null != item.data) {
                        if (item.data instanceof SpecialCommentItem) {
                            SpecialCommentItem comment = (SpecialCommentItem) item.data;
                            // Unfilled slots stay null, so the scope string can end in nulls, such
                            // as "[a, b, null]".
                            zambiaIds[dataCount] = comment.id;
                            dataCount++;
                        }
                    }
                }
            }
            // The channel name comes from the source type, but content types 4 and 5 are tracked
            // as "topic".
            String cid = SourceTypeMapper.getName(sourceType);
            if (news instanceof BaseItem) {
                BaseItem item = (BaseItem) news;
                if (TextUtils.isEmpty(item.fromId) || !channelId.startsWith("-")) {
                    String fromChannelId = channelId;
                }
                if (item.contentType == 4 || item.contentType == 5) {
                    cid = "topic";
                }
            }
            Context context = getContext();
            if (context != null) {
                // Contexts that are not a LogPageProvider report page id 0.
                int pageId = context instanceof LogPageProvider ? ((LogPageProvider) context).getPageId() : 0;
                ContentValues values = new ContentValues();
                if (zambiaIds != null) {
                    values.put("scope", Arrays.deepToString(zambiaIds));
                }
                ActionReporter.reportClick(pageId, news, sourceType, keyword, values);
            }
            EventTracker.trackChannel(realListView.getContext(), cid);
        } catch (Exception e) {
            ActionReporter.reportClick(0, news, sourceType, keyword, null);
            EventTracker.trackChannel(null, "newslist");
        }

    }


    /**
     * Safe to call before setUpList; with no adapter it only logs.
     */
    public void notifyDataChanged() {
        Logger.warn(TAG, " **** update views called");
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ids already counted as shown; the initial capacity of 1000 only presizes the set.
     */
    HashSet<String> shownIds = new HashSet<String>(1000);
    int shownNewsCount = 0;
    int shownCountAtAttach = 0;

    private void clearCache() {
        CacheCleaner.clear();
    }


    /**
     * Slides view left by its full width over 300 ms; both y values are the layout height, so it
     * does not move vertically, and the listener receives the original height and id.
     */
    public void slideOutView(final View view, final String id) {
        if (null == view) {
            return;
        }
        final int orgHeight = view.getHeight();
        int measuredWidth = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        TranslateAnimation alphaAnimation = new TranslateAnimation(0, -measuredWidth, layoutParams.height, layoutParams.height);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new SlideOutAnimationListener(this, view, orgHeight, id));
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(alphaAnimation);
    }

    /**
     * Reached through the static filterByWord helper.
     */
    private void filterAdapterByWord(String word) {
        adapter.filterByWord(word);

    }

    /**
     * 用来重新刷新数据.
     */
    public void refresh(boolean gotop) {
        getRefreshableView().setSelection(0);
        if (null != dataSource && !isRefreshing()) {

            if (dataSource.refresh(0, NewsDataSource.REFRESH_COUNT, gotop)) {
                setRefreshing();

            }
        }
    }

    /**
     * References whose referent is gone are skipped; marks the view detached and runs onCleanup.
     */
    public void release() {
        // 清理列表的监听回调.
        for (Reference<ViewLifecycleListener> ref : referenceList) {
            ViewLifecycleListener listener = ref.get();
            if (null != listener) {
                listener.setLoadListener((ChannelLoadListener) null);
            }
        }
        detached = true;
        onCleanup();

    }

    /**
     * Empty hook that runs on detach and on release; subclasses may override it.
     */
    public void onCleanup() {
    }

    /**
     * A code of -1 starts the activity without expecting a result; any other code uses
     * startActivityForResult. A context that is not an Activity only logs.
     */
    public void startActivityWithAnim(Intent intent, int animIn, int animOut, int code) {

        // 为了退出后有动画.
        Context ctx = getContext();
        if (!(ctx instanceof Activity)) {
            Logger.warn(TAG, "Cannot launch intent");
            return;
        }
        Activity act = (Activity) ctx;
        if (code != -1) {
            act.startActivityForResult(intent, code);
        } else {
            act.startActivity(intent);
        }
        // Must follow the start call for the transition to apply to that launch.
        act.overridePendingTransition(animIn, animOut);
    }

    // 设置获取地址位置后的监听器.
    private LocationSwitchListener locationListener = DEFAULT_LOCATION_LISTENER;

    public void setOnLocationSwitchedListener(LocationSwitchListener listener) {
        if (null != listener) {
            locationListener = listener;
        } else {
            locationListener = DEFAULT_LOCATION_LISTENER;
        }
    }

    FetchCompleteListener defaultFetchListener = new DefaultFetchListener(this);
    FetchCompleteListener fetchListener = defaultFetchListener;

    /**
     * Passing null puts back this view's own DefaultFetchListener.
     */
    public void setOnFetchCompleteListenerForCustomer(FetchCompleteListener listener) {
        if (null == listener) {
            fetchListener = defaultFetchListener;
        } else {
            fetchListener = listener;
        }
    }

    private InputWordListener wordSearchListener = DEFAULT_SEARCH_LISTENER;

    public void setOnLetUserInputWordToSearchListener(InputWordListener listener) {
        if (null != listener) {
            wordSearchListener = listener;
        } else {
            wordSearchListener = DEFAULT_SEARCH_LISTENER;
        }
    }

    /**
     * Notified on every completed load, just like wordSearchListener.
     */
    private InputWordListener beautyDlgListener = DEFAULT_SEARCH_LISTENER;

    public void setShowBeautyDlgListener(InputWordListener listener) {
        if (null != listener) {
            beautyDlgListener = listener;
        } else {
            beautyDlgListener = DEFAULT_SEARCH_LISTENER;
        }
    }

    private KeywordChannelNameListener keywordChannelNameListener;

    public void setOnkeywordChannelNameListener(KeywordChannelNameListener listener) {
        this.keywordChannelNameListener = listener;
    }

    /**
     * In scroll-check mode, 1 makes onDataLoaded retry after 100 ms; -1 makes it stop after
     * notifying the fetch listener, in either mode.
     */
    public void setListViewMovingStatus(int status) {
        listMovingStatus = status;
    }

    /**
     * Load callback from the data source; cnt, result and type come from the source and choose
     * which messages and states follow.
     */
    @Override
    public void onDataLoaded(int cnt, boolean result, int type) {

        // Runs before any deferral, so the fetch listener hears about the load even when the UI
        // update is postponed.
        fetchListener.onFetchComplete();

        // Outside scroll-check mode, a view that does not span the full screen width is retried
        // after 300 ms; for example, a visible rect starting at left 120 posts
        // VisibleRectRetryTask with the same arguments.
        if (!HipuApplication.getInstance().isScrollCheckMode()) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            int screenWidth = HipuApplication.getInstance().getDisplayMetrics().widthPixels;
            if (rect.left != 0 || rect.right != screenWidth) {
                postDelayed(new VisibleRectRetryTask(this, cnt, result, type), 300);
                return;
            }
        } else {
            if (listMovingStatus == 1) {
                postDelayed(new ScrollRetryTask(this, cnt, result, type), 100);
                return;
            }
        }

        if (listMovingStatus == -1)
            return;
        // 统一加载之后的更新页面.
        if (null != dataSource && dataSource instanceof KeywordDataSource) {
            String channelName = ((KeywordDataSource) dataSource).getChannelName();
            String channelId = ((KeywordDataSource) dataSource).getChannelId();
            String channelFullName = ((KeywordDataSource) dataSource).getChannelFullName();
            String channelDescription = ((KeywordDataSource) dataSource).getChannelDescription();
            String channelKeywords = ((KeywordDataSource) dataSource).getChannelKeywords();
            if (null != keywordChannelNameListener) {
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.name = channelName;
                channelInfo.id = channelId;
                channelInfo.fullName = channelFullName;
                channelInfo.description = channelDescription;
                channelInfo.keywords = channelKeywords;
                keywordChannelNameListener.onChannelInfo(channelInfo);
            }
        }

        // For location sources, channel info is forwarded only when the source has some, and the
        // location listener runs only for a non-empty location name.
        if (null != dataSource && dataSource instanceof LocationDataSource) {
            String locationName = ((LocationDataSource) dataSource).getLocationName();
            String locationId = ((LocationDataSource) dataSource).getLocationId();
            LocationDataSource channelDS = (LocationDataSource) dataSource;
            if (null != keywordChannelNameListener) {
                ChannelInfo channelInfo = new ChannelInfo();
                ChannelInfo newsChannelInfo = channelDS.getChannelInfo();
                if (null != newsChannelInfo) {
                    channelInfo.name = newsChannelInfo.name;
                    channelInfo.id = newsChannelInfo.id;
                    channelInfo.fullName = newsChannelInfo.fullName;
                    channelInfo.description = newsChannelInfo.description;
                    channelInfo.keywords = newsChannelInfo.keywords;
                    keywordChannelNameListener.onChannelInfo(channelInfo);
                }

            }

            if (!TextUtils.isEmpty(locationName)) {
                // 更新ui地址位置.
                locationListener.onLocationSwitched(locationName, locationId);
            }

        }
        // With no items, the ListView switches to the empty view; with a missing source, the else
        // branch runs.
        if (null != dataSource && dataSource.getNewsList().size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            updateEmptyView();
            listView.setEmptyView(emptyView);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            updateEmptyView();
            listView.setEmptyView(null);
        }
        wordSearchListener.onLoaded();
        beautyDlgListener.onLoaded();

        if (dataSource.getNewsList() != null && dataSource.getNewsList().size() >= 1 || footerView != null) {
        }
        if (dataSource.hasMore()) {
            if (null != footerView) {
                footerView.setText(2131231060);
            }
        }
        // A load of zero items broadcasts that loading has stopped.
        if (cnt == 0) {
            Intent i = new Intent("com.hipu.wellatro.newslist_loading");
            i.putExtra("loading", false);
            getContext().sendBroadcast(i);
        }
        onRefreshComplete();
        if (null != statusListener) {
            statusListener.showLoading(false);
        }

        // A failed load of zero items with a positive type other than one excluded value shows a
        // message; one specific type goes to the search error listener instead.
        if (cnt == 0 && !result && type > 0 && type != 2131231125) {
            if (type == 2131231244) {
                if (null != searchErrorListener) {
                    searchErrorListener.onSearchError();
                    statusListener.showEmpty(true);
                }
            } else {
                statusListener.showMessage(getContext().getString(2131231224));
            }
        }
        // For source type 0, a load of zero items also calls the source's onRefreshed.
        if (cnt == 0 && sourceType == 0) {
            dataSource.onRefreshed();
        }
        // Type -2 suppresses the empty or count message.
        if (cnt == 0 && type != -2) {
            showEmptyMessage();
        }

        if (result && null != adapter) {

            // The list is hidden, notified and shown again, so the new data appears in one pass,
            // and the pinned header is shown again.
            getRefreshableView().setVisibility(GONE);
            ListView listView = getRefreshableView();
            adapter.notifyDataSetChanged();
            getRefreshableView().setVisibility(VISIBLE);
            if (null != headerView) {
                headerView.setVisibility(VISIBLE);
            }
        }
        // On success, the empty state follows the list size; on failure, the footer is hidden.
        if (result) {
            ArrayList<CardData> list = dataSource.getNewsList();
            if (null != statusListener) {
                statusListener.showLoading(false);
                if (null != list && list.size() >= 1) {
                    statusListener.showEmpty(false);
                } else {
                    statusListener.showEmpty(true);
                }
            }

        } else {
            if (null != footerView) {
                footerView.setVisibility(View.GONE);
            }
        }
        if (loadContentWhenInit) {
            dataSource.onLoadFinished();
        }

        if (hasBanner) {
            float density = getResources().getDisplayMetrics().density;
            int offset = (int) (34f * density + 0.5f);
            this.smoothScrollTo(offset);
        }
    }

    private SearchErrorListener searchErrorListener;

    public void setSearchErrorListener(SearchErrorListener listener) {
        this.searchErrorListener = listener;
    }

    /**
     * Shows a status message about new items; it returns early in search mode, without a status
     * listener, or for source types 13, 15 or 25.
     */
    private void showEmptyMessage() {
        if (searchMode) {
            return;
        }
        if (null == statusListener) {
            return;
        }
        if (sourceType == 13) {
            return;
        }
        if (sourceType == 15 || sourceType == 25) {
            return;
        }
        try {
            // A zero total or zero new count shows a no-content message only while initialized is
            // false; otherwise the message is formatted with the new count.
            if (dataSource.getTotalCount() < 1 || dataSource.getNewCount() < 1) {
                if (!initialized) {
                    if (sourceType == 4) {
                        statusListener.showMessage(getContext().getString(2131231043));
                    } else {
                        if (searchMode) {
                            statusListener.showMessage(getContext().getString(2131231245));
                        } else {
                            if (NetUtil.isNetworkAvailable()) {
                                statusListener.showMessage(getContext().getString(2131231142));
                            }
                        }

                    }
                }

            } else {

                // The format depends on whether the first card has cardType 6 or the source type
                // is 4; PlayerManager is initialised only on the non-card-6 path.
                if (dataSource.getNewsList().size() > 0 && dataSource.getNewsList().get(0).cardType == 6) {
                    statusListener.showMessage(getContext().getString(2131231036, dataSource.getNewCount()));
                } else {
                    if (sourceType == 4) {
                        statusListener.showMessage(getContext().getString(2131231035, dataSource.getNewCount()));
                    } else {
                        statusListener.showMessage(getContext().getString(2131231037, dataSource.getNewCount()));
                    }
                    if (!PlayerManager.getInstance().isReady()) {
                        PlayerManager.getInstance().init();
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns 0 when there is no source or no list.
     */
    public int getCurrentCount() {
        return (null != dataSource && null != dataSource.getNewsList()) ? dataSource.getNewsList().size() : 0;
    }

    /**
     * Also disables pull-to-refresh and changes the empty view and empty messages; it reaches the
     * data source only on the next setParams.
     */
    public void setSearchMode(boolean b) {
        searchMode = b;
    }

    /**
     * Updates only when all three child views are found; in search mode the whole empty view
     * becomes clickable, and the refresh button is invisible in both modes.
     */
    private void updateEmptyView() {
        if (emptyView != null) {
            View label = emptyView.findViewById(2131624771);
            TextView detailLabel = (TextView) emptyView.findViewById(2131624772);
            Button refreshBtn = (Button) emptyView.findViewById(2131624614);
            if (label != null && detailLabel != null && refreshBtn != null) {
                if (searchMode) {
                    emptyView.setOnClickListener(new EmptyViewClickListener(this));
                    detailLabel.setText(2131230972);
                    detailLabel.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.INVISIBLE);
                } else {
                    label.setClickable(false);
                    detailLabel.setVisibility(View.VISIBLE);
                    detailLabel.setText(2131230973);
                    refreshBtn.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull-to-refresh can never start while in search mode.
        return searchMode ? false : super.isReadyForPullStart();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children, so it appears above the list.
        super.dispatchDraw(canvas);
        if (null != headerView && headerView.getVisibility() != View.GONE) {
            drawChild(canvas, headerView, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (null != headerView) {
            // Places the header at its top margin, which is the offset channel before API 11; from
            // API 11, the translation applies on top of this.
            MarginLayoutParams mlp = (MarginLayoutParams) headerView.getLayoutParams();
            int left = 0;
            int top = mlp.topMargin;
            int right = headerView.getMeasuredWidth();
            int bottom = top + headerView.getMeasuredHeight();
            headerView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != headerView) {
            measureHeader(headerView);
        }
    }

    private void measureHeader(View view) {
        if (null == view) {
            return;
        }
        // Exact width and unspecified height let the header take its natural height; its size is
        // cached only on the first measure.
        measureChild(view, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (headerWidth == Integer.MIN_VALUE || headerHeight == Integer.MIN_VALUE) {
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onReset() {
        // Shows the header again once the pull state resets.
        super.onReset();
        if (null != headerView) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);
        // Hides the header while refreshing, and below, while the pull is ready to release.
        if (null != headerView) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        if (null != headerView) {
            headerView.setVisibility(View.GONE);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setFooterView(TextView v) {
        footerView = v;
    }

    /**
     * One-shot: it does nothing if loading is already enabled; otherwise it starts the deferred
     * load and refreshes the adapter.
     */
    public void enableContentLoading() {
        if (!loadContentWhenInit) {
            loadContentWhenInit = true;
            if (null != dataSource) {
                dataSource.load(this, null);
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public boolean isContentLoadingEnabled() {
        return loadContentWhenInit;
    }

    /**
     * 返回上次滑动到的item位置是多少.
     *
     * @return
     */
    public int getLastReachedPosition() {
        return lastReachedPosition;
    }

    public void resetLastReachedPosition() {
        lastReachedPosition = -1;
    }

    public void setOnBeforeRefreshListener(
            BeforeRefreshListener listener) {
        beforeRefreshListener = listener;
    }

    /**
     * Updates counts or the viewed flag on a matching item within the visible range; the first
     * position has the header count removed and is clamped at 0.
     */
    public void onEventMainThread(NewsEvent event) {
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        if (first < 0) {
            first = 0;
        }
        if (adapter != null) {
            CardItem item = adapter.findItem(event.getNewsId(), first, listView.getLastVisiblePosition());
            if (item != null) {
                if (event instanceof NewsCommentCountEvent) {
                    NewsCommentCountEvent typedEvent = (NewsCommentCountEvent) event;
                    item.data.commentCount = typedEvent.getCommentCount();
                } else if (event instanceof NewsViewedEvent) {
                    item.data.viewed = true;
                } else if (event instanceof NewsLikeEvent) {
                }
                // Checked separately from the chain above, so a like-count event also updates like
                // and dislike counts.
                if (event instanceof NewsLikeCountEvent) {
                    NewsLikeCountEvent typedEvent = (NewsLikeCountEvent) event;
                    item.data.likeCount = typedEvent.getLikeCount();
                    item.data.dislikeCount = typedEvent.getDislikeCount();
                }
                notifyDataChanged();
            }
        }
    }

    public void onEventMainThread(ChannelEvent event) {
        if (event instanceof ChannelScrollToEvent) {
            // A scroll-to event acts only for this channel; it adds the header count back before
            // selecting the position.
            if (channelId != null && TextUtils.equals(event.getChannelId(), channelId)) {
                notifyDataChanged();
                String targetId = ((ChannelScrollToEvent) event).getTargetId();
                int targetIndex = NewsListUtils.indexOf(adapter.getItems(), targetId);
                if (targetIndex >= 0) {
                    targetIndex += listView.getHeaderViewsCount();
                    listView.setSelection(targetIndex);
                }
            }
        } else if (event instanceof ChannelChangedEvent) {
            String channelid = ((ChannelChangedEvent) event).getChannelId();
            // A change event refreshes every list except the one for the changed channel.
            if (!TextUtils.equals(channelid, channelId)) {
                notifyDataChanged();
            }
        } else if (event instanceof GroupChangedEvent) {
            // A group event refreshes only when this view has a group whose id matches.
            if (hasGroup()) {
                String groupid = event.getChannelId();
                if (TextUtils.equals(groupid, getGroup().id)) {
                    notifyDataChanged();
                }
            }
        }
    }

    public void setGroup(ChannelGroup group) {
        this.group = group;
    }

    public boolean hasGroup() {
        // A group with a null or empty id counts as no group.
        return (group != null && !TextUtils.isEmpty(group.id));
    }

    public ChannelGroup getGroup() {
        return group;
    }

}
