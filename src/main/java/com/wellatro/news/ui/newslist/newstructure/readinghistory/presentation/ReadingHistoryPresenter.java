/*
 * Drives the reading history list through ReadingHistoryRefreshPresenter, sending one BaseCardData
 * request for every refresh and load-more. It listens only for ready-to-fetch and refresh
 * completion, and its lifecycle hooks do nothing. clearAllRecords empties the stored history,
 * clears the fragment and reloads. A failed refresh also clears the fragment. The fragment must be
 * set through setFragment before either of these runs.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.AnalyticsReporter;
import unnamed.BaseCardData;
import unnamed.PagedItemList;
import unnamed.ReadingHistoryFragment;
import unnamed.StatisticsEvent;

public class ReadingHistoryPresenter
        implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener {

    public final ReadingHistoryRefreshPresenter refreshPresenter;
    /**
     * Null until setFragment is called. clearAllRecords and onRefreshFail dereference it.
     */
    public ReadingHistoryFragment fragment;
    public final BaseCardData pageData;

    public ReadingHistoryPresenter(ReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.pageData = new BaseCardData();
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void updateData() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(pageData);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(pageData);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(pageData);
    }

    public void setFragment(ReadingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void clearAllRecords() {
        // Wipe stored history, clear the screen, reload and report the action.
        HipuDBUtil.clearHistoryDocs();
        fragment.clearHistory();
        // Runs after the database clear and screen clear, so the reload starts only once stored
        // history is gone.
        reloadWithoutAnimation();
        // No Context is passed; only the event name identifies the action.
        AnalyticsReporter.reportEvent((Context) null, "reading_history_clear_all_records");
        new StatisticsEvent.EventBuilder(3069).report();
    }

    public void reloadWithoutAnimation() {
        refreshPresenter.refreshWithoutPullAnimation(pageData);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // A failed refresh empties the screen rather than leaving earlier items shown.
        fragment.clearHistory();
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void onRefreshSuccess(PagedItemList response) {

    }
}
