/*
 * Pull-to-refresh RecyclerView that shows a news feed in two staggered columns. setParams builds
 * the list on first use, swaps in a data source from DataSourceFactory for the given list type and
 * bundle, and binds that source to the adapter. The data source reports back through onDataLoaded.
 * While the view does not span the screen width, or while the list is moving, onDataLoaded may
 * post a delayed task instead of handling the result. Otherwise it ends the refresh, shows errors
 * and tips through the status listener and reloads the adapter. Static accessors expose private
 * fields to the helper listener and task classes.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;

import unnamed.AppManager;
import unnamed.BaseItem;
import unnamed.BeforeRefreshListener;
import unnamed.CardData;
import unnamed.DataLoadCallback;
import unnamed.DataSourceFactory;
import unnamed.DelayedRefreshTask;
import unnamed.DelayedRetryTask;
import unnamed.ErrorToast;
import unnamed.KeywordChannelNameListener;
import unnamed.Logger;
import unnamed.NewsDataSource;
import unnamed.NewsListStatusListener;
import unnamed.NewsRecyclerAdapter;
import unnamed.NewsScrollListener;
import unnamed.PullRefreshListener;
import unnamed.SearchErrorListener;

public class NewsRecyclerView extends PullToRefreshRecyclerView implements DataLoadCallback {
    private final static String TAG = NewsRecyclerView.class.getSimpleName();

    private BeforeRefreshListener beforeRefreshListener;

    private String channelId;

    private boolean searchMode;

    private int movingStatus;

    private KeywordChannelNameListener  keywordChannelNameListener;
    private SearchErrorListener         searchErrorListener;

    /**
     * Set on the first setParams call, which builds the adapter; the static setter can also change
     * it.
     */
    private boolean paramsInitialized = false;
    boolean nightMode = false;
    boolean fromCache = false;
    String channelName = null;
    boolean keepScroll = true;
    /**
     * Stays -1 until setParams runs.
     */
    private int newsListType = -1;
    private NewsRecyclerAdapter adapter;

    private NewsListStatusListener statusListener = null;

    private String keywords = null;
    private String wordId = null;
    private String sourceName = null;
    private Bundle params = null;

    private NewsDataSource dataSource = null;

    /**
     * Read from the bundle key loadContentWhenInit, defaulting to true.
     */
    private boolean loadContentWhenInit = true;

    public static BeforeRefreshListener getBeforeRefreshListener(NewsRecyclerView view) {
        return view.beforeRefreshListener;
    }

    public static boolean setParamsInitialized(NewsRecyclerView view, boolean initialized) {
        view.paramsInitialized = initialized;
        return initialized;
    }

    public static String getChannelId(NewsRecyclerView view) {
        return view.channelId;
    }

    public static int getNewsListType(NewsRecyclerView view) {
        return view.newsListType;
    }

    public static NewsDataSource getDataSource(NewsRecyclerView view) {
        return view.dataSource;
    }

    public static NewsRecyclerAdapter getAdapter(NewsRecyclerView view) {
        return view.adapter;
    }

    public NewsRecyclerView(Context context) {
        super(context);
    }

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public NewsRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }


    public void setParams(int newsListType, Bundle params) {
        // The adapter and refresh listeners are built only on the first call; later calls reuse
        // them.
        if (!paramsInitialized) {
            paramsInitialized = true;
            initRecyclerView();
        }

        // Every list type except 9 gets its own pull, release and refreshing header labels.
        if (newsListType != 9) {
            LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) getLoadingLayoutProxy(true, false);
            loadingLayoutProxy.setReleaseLabel("释放后推荐新内容");
            loadingLayoutProxy.setRefreshingLabel("正在努力计算中...");
            loadingLayoutProxy.setPullLabel("下拉推荐新内容");
        }
        // The old source is cancelled and its callback is cleared, so a late result from it cannot
        // reach onDataLoaded once the new source is in place.
        if (dataSource != null) {
            dataSource.cancel();
            dataSource.setCallback(null);
        }
        dataSource = null;

        this.newsListType = newsListType;
        this.params = params;
        if (params != null) {
            channelId = params.getString("channelid");
            keywords = params.getString("keywords");
            wordId = params.getString("wordId");
            sourceName = params.getString("sourcename");
            channelName = params.getString("channelname");
            loadContentWhenInit = params.getBoolean("loadContentWhenInit", true);
        }

        // The title falls back from channelname to sourcename to keywords: with only keywords in
        // the bundle, channelName becomes the keywords.
        if (channelName == null && sourceName != null) {
            channelName = sourceName;
        }
        if (channelName == null && keywords != null) {
            channelName = keywords;
        }

        // When the factory returns null, only an error is logged, and the adapter keeps its
        // previous data.
        dataSource = DataSourceFactory.create(newsListType, params);
        if (dataSource == null) {
            Logger.error(TAG, "get correct data source failed. Close News ListView.");
        } else {
            // The new source is also stored in AppManager's shared newsDataSource field.
            AppManager.getInstance().newsDataSource = dataSource;

            if (loadContentWhenInit) {
                dataSource.load(this, null);
            }

            // isLoading is checked after load may have started, so the loading state shows only
            // while a load is in flight.
            if (dataSource.isLoading()) {
                if (statusListener != null) {
                    statusListener.showLoading(true);
                }
            } else {
                if (statusListener != null) {
                    statusListener.showLoading(false);
                }
            }
            // Lists of type 15 are bound to the adapter with keepScroll false.
            if (this.newsListType == 15) {
                keepScroll = false;
            }
            adapter.setData(dataSource, this.newsListType, channelId, fromCache, keepScroll);
            adapter.refresh();
        }
    }

    private void initRecyclerView() {
        nightMode = HipuApplication.getInstance().nightMode;


        RecyclerView recyclerView = getRefreshableView();
        adapter = new NewsRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        // Two columns, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        initRefreshListeners();


    }

    /**
     * -1 means no reached position; getLastReachedPosition returns the value as is.
     */
    private int lastReachedPosition = -1;

    private void initRefreshListeners() {
        // Night mode uses a lighter grey for the header text (0xacacac) than day mode (0x777777).
        if (nightMode) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(0xac, 0xac, 0xac));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(0x77, 0x77, 0x77));
        }

        setOnRefreshListener(new PullRefreshListener(this));
        getRefreshableView().setOnScrollListener(new NewsScrollListener(this));
    }

    public void setListViewMovingStatus(int newStatus) {
        this.movingStatus = newStatus;
    }

    public void setOnkeywordChannelNameListener(KeywordChannelNameListener keywordChannelNameListener) {
        this.keywordChannelNameListener = keywordChannelNameListener;
    }


    @Override
    public void onDataLoaded(int type, boolean succ, int msgResId) {
        // With the moving-status check off, a view that does not span the full screen width defers
        // handling by 300 ms: on a 1080-pixel screen, left 0 and right 1080 proceeds, while left
        // -540 defers. With the check on, a moving list (status 1) defers by 100 ms. Either way,
        // the posted task receives the same arguments, and this call returns.
        if (!HipuApplication.getInstance().useMovingStatusCheck()) {
            Rect NavigationGlobalVisibleRect = new Rect();
            getGlobalVisibleRect(NavigationGlobalVisibleRect);
            DisplayMetrics mDisplayMetrics = HipuApplication.getInstance().getDisplayMetrics();
            if (NavigationGlobalVisibleRect.left != 0
                    || NavigationGlobalVisibleRect.right != mDisplayMetrics.widthPixels) {
                postDelayed(new DelayedRefreshTask(this, type, succ, msgResId), 300);
                return;
            }
        } else {
            if (movingStatus == 1) {
                postDelayed(new DelayedRetryTask(this, type, succ, msgResId), 100);
                return;
            }
        }

        // Status -1 drops the result: no refresh end, no tip and no adapter reload.
        if (movingStatus == -1) {
            return;
        }

        // Only type-0 results broadcast the end of loading, may show an error toast, may call
        // onRefreshed and update the tip.
        if (type == 0) {
            Intent intent = new Intent("com.hipu.wellatro.newslist_loading");
            intent.putExtra("loading", false);
            getContext().sendBroadcast(intent);
        }

        onRefreshComplete();

        if (statusListener != null) {
            statusListener.showLoading(false);
        }

        // A failed type-0 load shows its message unless the resource id is not positive or the
        // message is the server-busy one.
        if (type == 0 && !succ && msgResId > 0 && msgResId != R.string.error_server_busy) {
            ErrorToast.show(msgResId, false);
        }

        // onRefreshed runs only for list type 0.
        if (type == 0 && newsListType == 0) {
            dataSource.onRefreshed();
        }


        if (type == 0) {
            showEmptyOrErrorTip();
        }

        // On success the empty state follows the data source's items: a null or empty list shows
        // the empty view.
        if (succ) {
            final ArrayList<CardData> items = dataSource.getItems();

            if (statusListener != null) {
                statusListener.showLoading(false);
                if (items == null || items.size() < 1) {
                    statusListener.showEmpty(true);
                } else {

                    statusListener.showEmpty(false);
                }
            }

            refreshAdapterData();
        }
    }

    private void refreshAdapterData() {
        // reloadItems runs before refresh so the adapter draws the data source's current items.
        adapter.reloadItems();
        adapter.refresh();
    }

    public void setSearchErrorListener(SearchErrorListener searchErrorListener) {
        this.searchErrorListener = searchErrorListener;
    }

    private void showEmptyOrErrorTip() {
        if (statusListener == null) {
            return;
        }
        // No tip is shown without a status listener or for list types 13, 15 and 25.
        if (newsListType == 13 || newsListType == 15 || newsListType == 25) {
            return;
        }

        try {
            // With no items or no new items, the no-news tip (the no-info tip for type 4) appears
            // only while paramsInitialized is false.
            if (dataSource.getItemCount() < 1 || dataSource.getNewCount() < 1) {
                if (!paramsInitialized) {
                    if (newsListType == 4) {
                        statusListener.showTip(getContext().getString(R.string.notice_no_info));
                    } else {
                        statusListener.showTip(getContext().getString(R.string.notice_no_news));
                    }
                }
            } else {
                // A first item that is a BaseItem with displayType 10 gets its own string with the
                // new count in place of the filter notice.
                if (dataSource.getItems().size() > 0) {
                    BaseItem bItem;
                    if (BaseItem.class.isAssignableFrom(dataSource.getItems().get(0)
                            .getClass())) {
                        bItem = (BaseItem) dataSource.getItems().get(0);
                        if (bItem.displayType == 10) {
                            statusListener.showTip(getContext().getString(2131231036, dataSource.getNewCount()));
                            return;
                        }
                    }
                }

                if (newsListType == 4) {
                    statusListener.showTip(getContext().getString(R.string.filter_notice_single_channel, dataSource.getNewCount()));
                } else {
                    statusListener.showTip(getContext().getString(R.string.filter_notice, dataSource.getNewCount()));
                }
            }
        } catch (Exception ex) {
            // the tip is optional
        }
    }

    public void setStatusListener(NewsListStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setOnBeforeRefreshListener(BeforeRefreshListener beforeRefreshListener) {
        this.beforeRefreshListener = beforeRefreshListener;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Search mode blocks the start of a pull-to-refresh regardless of scroll position.
        if (searchMode) {
            return false;
        }
        return super.isReadyForPullStart();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public int getLastReachedPosition() {
        return lastReachedPosition;
    }
}
