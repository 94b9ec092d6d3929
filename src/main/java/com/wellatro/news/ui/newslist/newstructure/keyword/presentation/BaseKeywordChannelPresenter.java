/*
 * Base presenter for a keyword news channel. It turns page events (first load, pull to refresh,
 * load more, retry click) into requests on a RefreshPresenter and reports card exposure and stay
 * time to ExposeReporter. The constructor registers this object for the refresh presenter's ready,
 * refresh-complete and load-more-complete events. A successful refresh or load-more, and a scroll
 * coming to rest, each send an exposure report. resume and pause start and stop periodic stay-time
 * reports. setView, setListView and setAdapter must be called before those reports run, because
 * the reports read view, listView and adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelCardList;
import unnamed.ExposeReporter;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ListViewHost;
import unnamed.NewsListView;
import unnamed.RefreshParams;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;

public abstract class BaseKeywordChannelPresenter implements IKeywordChannelPresenter, RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnRefreshCompleteListener<Card, ChannelCardList>, RefreshPresenter.OnLoadMoreCompleteListener<Card, ChannelCardList>, ExposeReporter.TimeReportListener, ListViewHost.ScrollListener {


    public final KeywordData data;
    public final RefreshParams refreshParams;
    /**
     * Owns loading and paging; this presenter only forwards requests to it and listens for its
     * results.
     */
    public final RefreshPresenter<Card, RefreshParams, ChannelCardList> refreshPresenter;
    public IKeywordChannelPresenter.View view;
    public ListViewHost listView;
    public NewsListView adapter;

    public IncreaseRefCountUseCase createUseCase;
    public ReleaseUseCase destroyUseCase;

    public BaseKeywordChannelPresenter(KeywordData data,
                                       RefreshPresenter<Card, RefreshParams, ChannelCardList> refreshPresenter,
                                       IncreaseRefCountUseCase createUseCase,
                                       ReleaseUseCase destroyUseCase) {
        this.data = data;
        this.refreshPresenter = refreshPresenter;
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        this.createUseCase = createUseCase;
        this.destroyUseCase = destroyUseCase;
        // Built once here from KeywordData; every refresh and load-more reuses this same object.
        refreshParams = RefreshParams.from(data);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    /**
     * The report type and interval are passed with each stay-time and position update, and
     * subclasses may override them.
     */
    public int getReportType() {
        return 8;
    }

    public int getReportInterval() {
        return 13;
    }

    /**
     * Keys every exposure report for this channel; built from KeywordData fields, see
     * getUniqueIdentify.
     */
    public final String getChannelKey() {
        return data.getUniqueIdentify();
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshDataWithRequest(refreshParams);
    }

    @Override
    public void create() {
        // Runs the create use case with a fresh holder and observer; no result is kept here.
        createUseCase.execute(new SingletonHolder(), new ResultObserver());
    }

    /**
     * Skips reporting for a page the user never saw. view must already be set, or this throws
     * NullPointerException.
     */
    public final void reportStayTime() {
        if (!view.hasEverBeenVisibleToUser()) {
            return;
        }
        ExposeReporter.getInstance().updateCardPosition(getChannelKey(), getReportType(), getReportInterval());
    }

    @Override
    public void destroy() {
        destroyUseCase.execute(new SingletonHolder(), new ResultObserver());
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(refreshParams);
    }

    /**
     * Sends the same request as refreshWithAnimation: the first load shows the loading animation,
     * while onRefresh and clickRefresh refresh without it.
     */
    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(refreshParams);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(refreshParams);
    }

    @Override
    public void onRefreshFail(Throwable e) {

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(refreshParams);
    }

    @Override
    public void onTimeReport() {
        reportStayTime();
    }

    @Override
    public void pause() {
        // Stops the periodic callbacks started in resume, then sends one last stay-time report.
        ExposeReporter.getInstance().stopTimeReport(this);
        reportStayTime();
    }

    @Override
    public void resume() {
        // Registers this object as the timer listener, so onTimeReport fires periodically until
        // pause.
        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().updatePosition(getChannelKey(), getReportType(), getReportInterval());

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @CallSuper
    public void setView(IKeywordChannelPresenter.View view) {
        this.view = view;
    }

    @Override
    public void onRefreshSuccess(ChannelCardList channelCardList) {
        // isEnable is true after new data arrives and false after a scroll comes to rest.
        reportExposure(listView, true);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    public void setListView(ListViewHost listView) {
        this.listView = listView;
        // Subscribes to scroll events, so idle scrolls report exposure and subclasses receive
        // onScrolled.
        this.listView.addScrollListener(this);
    }

    public void setAdapter(NewsListView adapter) {
          this.adapter = adapter;
    }

    @Override
    public void onLoadMoreSuccess(ChannelCardList channelCardList) {
        reportExposure(listView, true);
    }

    public final void reportExposure(ListViewHost listView, boolean isEnable) {
        // view, adapter and the given listView must all be set; view.context() throws if setView
        // was never called.
        ExposeReporter.getInstance().reportNews(view.context(), getChannelKey(), listView, adapter, isEnable);
    }

    @Override
    public void onScrollStateChanged(ListViewHost listView, int state) {
        // Only the idle state counts, so a report is sent once scrolling comes to rest, not during
        // a drag or fling. A host that is neither a ListView nor a RecyclerView is ignored.
        if (listView instanceof ListView) {
            if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                reportExposure(listView, false);
            }
        } else if (listView instanceof RecyclerView) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure(listView, false);
            }
        }
    }

    @Override
    public void onScrolled(ListViewHost listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {

    }
}
