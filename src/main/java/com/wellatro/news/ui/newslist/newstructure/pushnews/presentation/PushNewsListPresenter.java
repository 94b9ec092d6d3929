/*
 * Drives one push news topic list. Every refresh and load-more sends the same StringValue, built
 * from the topic id, to the refresh presenter. A successful refresh passes the items and edition
 * to an optional listener, then reports exposure of the whole list. While resumed, ExposeReporter
 * calls onTimeReport periodically, and each call updates card positions under the topic key with
 * source 7, type 16 and the push metadata. pause() stops the timer and reports once more. The
 * fragment, adapter and list view are set through setters after construction. They must be set
 * before a refresh succeeds, because exposure reporting reads them.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.CardClickReporter;
import unnamed.ExposeReporter;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ListViewHost;
import unnamed.NewsEdition;
import unnamed.NewsListView;
import unnamed.PushNewsListFragment;
import unnamed.CardList3;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.StringValue;

public class PushNewsListPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener,
       RefreshPresenter.OnRefreshCompleteListener<Card, CardList3>, ExposeReporter.TimeReportListener,
        ListViewHost.ScrollListener {

    /**
     * Its getUniqueIdentify value is the topic key for every exposure report.
     */
    public final PushNewsListData data;
    public final PushNewsListRefreshPresenter refreshPresenter;
    public final IncreaseRefCountUseCase cacheUseCase;
    public final ReleaseUseCase loadUseCase;
    public PushNewsListFragment lifecycleOwner;

    public OnNewsLoadedListener listener;

    public NewsListView newsAdapter;
    public ListViewHost newsListView;
    /**
     * Built once from data.topicId in the constructor. It is the request for every refresh,
     * load-more and animated reload.
     */
    public final StringValue topicData;

    public PushNewsListPresenter(PushNewsListData data, PushNewsListRefreshPresenter refreshPresenter, IncreaseRefCountUseCase cacheUseCase, ReleaseUseCase loadUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.cacheUseCase = cacheUseCase;
        this.loadUseCase = loadUseCase;
        // Only ready-to-fetch and refresh completion are registered, so load-more results never
        // reach OnNewsLoadedListener.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.data = data;
        this.topicData = new StringValue(data.topicId);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        cacheUseCase.execute(new SingletonHolder(), new ResultObserver());
    }

    @Override
    public void destroy() {
        // The load use case runs before either use case is checked and disposed.
        loadUseCase.execute(new SingletonHolder(), new ResultObserver());
        if (!cacheUseCase.isDisposed()) {
            cacheUseCase.dispose();
        }
        if (!loadUseCase.isDisposed()) {
            loadUseCase.dispose();
        }
    }


    @Override
    public void pause() {
        // The timer is stopped before the final report, so no timed report follows the last
        // position update.
        ExposeReporter.getInstance().stopTimeReport(this);
        reportPushExposure();
    }

    @Override
    public void resume() {
        // Restarts timed reporting with this presenter in both argument positions. It then records
        // the push position and registers page 7 with CardClickReporter.
        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().recordPushPosition(getTopicKey(),
                getPushSource(),
                getPushType(),
                data.pushMeta);
        CardClickReporter.getInstance().addPage(7);
    }

    @Override
    public void onTimeReport() {
        reportPushExposure();
    }

    public final void reportPushExposure() {
        ExposeReporter.getInstance().updateCardPositionWithMeta(getTopicKey(),
                getPushSource(),
                getPushType(),
                data.pushMeta);
    }

    @Override
    public void updateData() {
       refreshPresenter.updateData();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void initialize() {
        // Goes straight to an animated refresh, because the refresh presenter has no cache-read
        // use case.
        refreshPresenter.refreshWithLoadingAnimation(topicData);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(topicData);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(topicData);
    }

    public void setLifecycleOwner(PushNewsListFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setOnNewsLoadedListener(OnNewsLoadedListener listener) {
        this.listener = listener;
    }

    public void setNewsAdapter(NewsListView newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(ListViewHost newsListView) {
        this.newsListView = newsListView;
        // A null argument throws here, since the listener is added through the new field.
        this.newsListView.addScrollListener(this);;
    }

    public final String getTopicKey() {
        return data.getUniqueIdentify();
    }

    public void reloadWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(topicData);
    }

    @Override
    public void onRefreshSuccess(CardList3 response) {
        if (listener != null) {
            // Listener first, then a full exposure report over newsListView. Both run only on
            // refresh success.
            listener.onNewsLoaded(response.items, response.extra);
        }
        fetchNewsPage(newsListView, true);
    }

    @Override
    public void onRefreshFail(Throwable e) {

    }

    /**
     * fetchAll is true after a refresh and false after a scroll settles. lifecycleOwner must be
     * set, or getContext() throws.
     */
    public final void fetchNewsPage(ListViewHost adapterView, boolean fetchAll) {
        ExposeReporter.getInstance().reportNews(lifecycleOwner.getContext(),
                getTopicKey(),
                adapterView,
                newsAdapter,
                fetchAll);
    }


    @Override
    public void onScrollStateChanged(ListViewHost adapterView, int scrollState) {
        // Exposure is reported only when scrolling stops. For a ListView the raw state 0 is idle,
        // and a RecyclerView uses its own idle constant. Any other host type never triggers a
        // report.
        if (adapterView instanceof ListView) {
            if (scrollState == 0) {
                fetchNewsPage(adapterView, false);
            }
        } else if(adapterView instanceof RecyclerView){
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                fetchNewsPage(adapterView, false);
            }
        }
    }

    @Override
    public void onScrolled(ListViewHost adapterView, int i, int i1, int i2, int dx, int dy) {

    }

    @Override
    public void clickRefresh() {

    }

    /**
     * Fixed at 16, the same value PushNewsListData stores as sourceType.
     */
    public int getPushType() {
        return 16;
    }

    /**
     * Fixed at 7, the same number resume() passes to CardClickReporter.addPage.
     */
    public int getPushSource() {
        return 7;
    }

    public interface OnNewsLoadedListener {
        void onNewsLoaded(List<Card> news, NewsEdition extra);
    }
}
