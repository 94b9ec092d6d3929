/*
 * Keyword channel presenter for search results that also reports which news items were shown,
 * through a ChannelConfigRepository held as newsReporter. initialize only prepares that reporter,
 * and the first load runs through initializeBase instead. Each refresh or load-more turns on
 * search tracing, forwards the request and then reports the current list. Scrolling keeps the
 * reporter's last visible position up to date.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.KeywordSearchFragment;
import unnamed.ListViewHost;
import unnamed.ReleaseUseCase;
import unnamed.ScrollTracker;
import unnamed.SearchActionTracer;

public class SearchChannelPresenter extends BaseKeywordChannelPresenter implements ISearchChannelPresenter {

    public KeywordSearchFragment searchView;
    public final ScrollTracker scrollTracker;
    public final ChannelConfigRepository newsReporter;

    public SearchChannelPresenter(KeywordData data,
                                  KeywordRefreshPresenter refreshPresenter,
                                  IncreaseRefCountUseCase createUseCase,
                                  ReleaseUseCase destroyUseCase,
                                  ChannelConfigRepository newsReporter, ScrollTracker scrollTracker) {
        super(data, refreshPresenter, createUseCase, destroyUseCase);
        this.scrollTracker = scrollTracker;
        this.newsReporter = newsReporter;
    }

    /**
     * Must be called before destroy or a failed refresh, since both use searchView.
     */
    public void setSearchView(KeywordSearchFragment view) {
        super.setView(view);
        this.searchView = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The final report runs before dispose because it still needs newsReporter.
        if (searchView.hasEverBeenVisibleToUser()) {
            reportVisibleNews();
        }
        newsReporter.dispose();
    }

    /**
     * Runs the base first load with the loading animation, which initialize in this class does not
     * do.
     */
    public void initializeBase() {
        super.initialize();
    }

    /**
     * Sends every item the adapter holds, from index 0 to getNewsCount() minus one, together with
     * the last visible position; an empty adapter sends an empty list.
     */
    public void reportVisibleNews() {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getNewsCount(); i++) {
            items.add(adapter.getNewsItem(i));
        }
        newsReporter.reportNewsList(listView.getLastVisiblePos(), adapter.getNewsCount(), items);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return searchView;
    }

    @Override
    public void initialize() {
        newsReporter.prepare();
    }

    @Override
    public void onLoadMore() {
        // Tracing is switched on before the request is sent.
        SearchActionTracer.getInstance().setSearchEnabled(true);
        super.onLoadMore();
        reportVisibleNews();
    }

    @Override
    public void onRefresh() {
        SearchActionTracer.getInstance().setSearchEnabled(true);
        super.onRefresh();
        reportVisibleNews();
    }

    @Override
    public int getReportType() {
        return 8;
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        super.onRefreshFail(throwable);
        if (throwable instanceof BaseFetchDataFailException) {
            BaseFetchDataFailException exception = (BaseFetchDataFailException) throwable;
            String tip = exception.contentTip();
            // The tip is passed on as is, even when null or empty.
            searchView.setErrorText(tip);
        }
    }

    @Override
    public void onScrolled(ListViewHost listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
        scrollTracker.track(firstVisibleItem, visibleItemCount);
        // Index of the last visible row: a first visible item of 3 with 5 visible rows gives 7.
        newsReporter.updateLastVisiblePosition(firstVisibleItem + visibleItemCount - 1);
    }
}
