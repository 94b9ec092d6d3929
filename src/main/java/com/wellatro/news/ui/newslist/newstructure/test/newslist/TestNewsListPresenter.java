/*
 * Connects a shared RefreshPresenter to its view and reports which news cards were shown on
 * screen. The constructor registers this object for refresh and cache-read results, so each
 * successful load sends a forced exposure report for the current list. Scroll callbacks send an
 * unforced report once scrolling stops. create starts periodic time reports, destroy stops them,
 * and onTimeReport and pause both update card positions. The fragment, adapter and list view
 * arrive through setters, and all of them must be set before the first report because loadNewsList
 * reads each one.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.BaseCardData;
import unnamed.CacheRequest;
import unnamed.CardClickReporter;
import unnamed.ExposeReporter;
import unnamed.FlaggedList;
import unnamed.ListViewHost;
import unnamed.NewsListView;
import unnamed.PagedItemList;
import unnamed.TestNewsListFragment;

public class TestNewsListPresenter implements IRefreshPagePresenter<Card>,
        ListViewHost.ScrollListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, PagedItemList<Card>>,
        RefreshPresenter.OnReadCacheCompleteListener<Card>,
        ExposeReporter.TimeReportListener {

    public final RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> refreshPresenter;
    public final RefreshData refreshData;

    public TestNewsListFragment lifecycleOwner;
    public NewsListView newsAdapter;
    public ListViewHost newsListView;

    public TestNewsListPresenter(RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> refreshPresenter, RefreshData refreshData) {
        this.refreshPresenter = refreshPresenter;
        this.refreshData = refreshData;
        // Only the success callbacks do work, because the failure callbacks below are empty, so a
        // failed refresh or cache read sends no report.
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnReadCacheCompleteListener(this);
    }

    public void setLifecycleOwner(TestNewsListFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void pause() {
        // Uses the same uniqueId and the same 4 and 7 pair as create and onTimeReport, so the
        // three calls stay matched.
        ExposeReporter.getInstance().updateCardPosition(refreshData.uniqueId, 4, 7);
    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {
        // 埋点
        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().updatePosition(refreshData.uniqueId, 4, 7);
        CardClickReporter.getInstance().addPage(7);
    }

    @Override
    public void destroy() {
        ExposeReporter.getInstance().stopTimeReport(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
        refreshView.setPresenter(refreshPresenter);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void initialize() {
        refreshPresenter.loadCacheData(new CacheRequest());
    }

    @Override
    public void onTimeReport() {
        ExposeReporter.getInstance().updateCardPosition(refreshData.uniqueId, 4, 7);
    }

    public void setNewsAdapter(NewsListView newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(ListViewHost newsListView) {
        this.newsListView = newsListView;
        this.newsListView.addScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(ListViewHost host, int newState) {
        // 0 is the idle state in both the ListView and the RecyclerView scroll constants, so a
        // report goes out once a drag or fling settles. A host of neither type never reports from
        // here.
        if (host instanceof ListView) {
            if (newState == 0) {
                loadNewsList(host, false);
            }
        } else if (host instanceof RecyclerView) {
            if (newState == 0) {
                loadNewsList(host, false);
            }
        }
    }

    @Override
    public void onScrolled(ListViewHost host, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {

    }

    public final String getUniqueId() {
        return this.refreshData.uniqueId;
    }

    public final void loadNewsList(ListViewHost listViewHost, boolean isForce) {
        // Needs lifecycleOwner to be set because its context is read here. isForce is true after a
        // data load and false for idle-scroll reports.
        ExposeReporter.getInstance().reportNews(lifecycleOwner.getContext(), getUniqueId(), listViewHost, newsAdapter, isForce);
    }

    @Override
    public void onRefreshSuccess(PagedItemList<Card> response) {
        // Uses the stored list view because a refresh result carries no scroll host.
        loadNewsList(newsListView, true);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> response) {
        loadNewsList(newsListView, true);
    }

    @Override
    public void onReadCacheFail2(Throwable throwable) {

    }
}
