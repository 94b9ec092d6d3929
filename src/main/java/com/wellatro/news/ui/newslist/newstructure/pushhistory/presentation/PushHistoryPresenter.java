/*
 * Drives the push history list by delegating all loading to a PushHistoryRefreshPresenter. It
 * registers itself for that presenter's fetch, cache-read, refresh and load-more callbacks, and
 * passes one BaseCardData request to every refresh and load-more call. Each successful page goes
 * to an optional OnHistoryLoadedListener. initialize() reads the cache first, and a failed cache
 * read falls back to a refresh with a loading animation. create() starts the cache use case;
 * destroy() disposes it, then runs the load use case once more before disposing that too.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CacheRequest;
import unnamed.BaseCardData;
import unnamed.FlaggedList;
import unnamed.IncreaseRefCountUseCase;
import unnamed.PagedItemList;
import unnamed.PushHistoryFragment;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;

public class PushHistoryPresenter
        implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, PagedItemList<Card>>,
        RefreshPresenter.OnRefreshCompleteListener<Card, PagedItemList<Card>>,
        RefreshPresenter.OnReadCacheCompleteListener<Card> {

    /**
     * Performs the actual cache read, refresh and load-more work; this presenter only issues
     * requests to it and reacts to its callbacks.
     */
    public final PushHistoryRefreshPresenter refreshPresenter;
    public final IncreaseRefCountUseCase cacheUseCase;
    public final ReleaseUseCase loadUseCase;
    /**
     * Created once in the constructor and reused unchanged for every refresh, load-more and
     * animated reload.
     */
    public final BaseCardData pageData;
    /**
     * Stays null until setLifecycleOwner is called, so getLifecycleOwner returns null before then.
     */
    public PushHistoryFragment lifecycleOwner;
    public OnHistoryLoadedListener listener;

    public PushHistoryPresenter(IncreaseRefCountUseCase cacheUseCase, ReleaseUseCase loadUseCase,
                                PushHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.pageData = new BaseCardData();
        this.cacheUseCase = cacheUseCase;
        this.loadUseCase = loadUseCase;
        // Runs last, after refreshPresenter is assigned; calling it earlier would dereference a
        // null field.
        registerListeners();
    }

    public final void registerListeners() {
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnReadCacheCompleteListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        // Uses the shared SingletonHolder instance and a fresh ResultObserver each time create()
        // runs.
        cacheUseCase.execute(SingletonHolder.getInstance(), new ResultObserver());
    }

    @Override
    public void destroy() {
        // The cache use case is disposed only if it is not already disposed. The load use case is
        // executed before its own dispose check, so it runs once during teardown.
        if (!cacheUseCase.isDisposed()) {
            cacheUseCase.dispose();
        }
        loadUseCase.execute(SingletonHolder.getInstance(), new ResultObserver());
        if (!loadUseCase.isDisposed()) {
            loadUseCase.dispose();
        }
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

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
        // Starts from cached data. Success leaves the list to the refresh presenter; failure lands
        // in onReadCacheFail2.
        refreshPresenter.loadCacheData(new CacheRequest());
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(pageData);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(pageData);
    }

    public void setLifecycleOwner(PushHistoryFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setOnHistoryLoadedListener(OnHistoryLoadedListener listener) {
        this.listener = listener;
    }

    public void reloadWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(pageData);
    }

    @Override
    public void onRefreshSuccess(PagedItemList<Card> response) {
        // Results arriving while no listener is set are dropped. Load-more success uses the same
        // callback, so the listener cannot tell a refresh page from a later one.
        if (listener != null) {
            listener.onHistoryLoaded(response);
        }
    }

    /**
     * Refresh failures get no handling here beyond whatever the refresh presenter itself does.
     */
    @Override
    public void onRefreshFail(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(PagedItemList<Card> response) {
        if (listener != null) {
            listener.onHistoryLoaded(response);
        }
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> cardList) {

    }

    @Override
    public void onReadCacheFail2(Throwable t) {
        // Without a usable cache, fall back to a full refresh.
        refreshPresenter.refreshWithLoadingAnimation(pageData);
    }

    @Override
    public void clickRefresh() {

    }

    public interface OnHistoryLoadedListener {
        void onHistoryLoaded(PagedItemList<Card> news);
    }
}
