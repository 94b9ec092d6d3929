/*
 * Drives a pull-to-refresh list screen. It starts one of several use cases (cache read, refresh,
 * load more, update, get list), each with a new observer, and sends each result both to the bound
 * RefreshView and to the registered listener sets. Most methods dereference view, so setView must
 * run before any fetch or callback. setView also makes the view the lifecycle owner of the use
 * cases. Refresh results pass from RefreshObserver to onDataRefreshedSuccess or
 * onDataRefreshFailed. Along the way they read and update the shared fields startTime,
 * shouldShowRefreshTip and hasTriggerPullToRefreshRequest. destroy disposes the use cases and
 * empties most listener sets.
 */
package com.wellatro.thor.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.network.exception.ApiException;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.observers.DisposableObserver;

import java.util.HashSet;
import java.util.Set;

import unnamed.BaseCardData;
import unnamed.BaseListPresenter;
import unnamed.CacheRequest;
import unnamed.CacheResult;
import unnamed.CachedReadUseCase;
import unnamed.EmptyStateHolder2;
import unnamed.FeatureFlags2;
import unnamed.FlaggedList;
import unnamed.ItemListResult;
import unnamed.PagedItemList;
import unnamed.PagedItemsUseCase;
import unnamed.PagedUseCase;
import unnamed.TextUtil;
import unnamed.TransformingUseCase;

/**
 * Response must be a PagedItemList of Item, because the handlers read its items, hasMore and label
 * fields directly.
 */
public class RefreshPresenter<Item, Request extends BaseCardData, Response extends PagedItemList<Item>>
        implements IPresenter {
    /**
     * Written by refreshDataWithRequest and read by RefreshObserver to report elapsed time; e.g. a
     * refresh started at 1000 ms that answers at 1350 ms reports 350.
     */
    public long startTime;

    /**
     * Empty lifecycle hook; final, so subclasses cannot attach work to it.
     */
    @Override
    public final void create() {
    }

    /**
     * The listener interfaces below are each called from the matching success or failure handler,
     * after the view has already been updated.
     */
    public interface OnReadCacheCompleteListener<Item> {
        void onReadCacheSuccess2(FlaggedList<Item> result);

        void onReadCacheFail2(Throwable throwable);
    }

    public interface OnRefreshCompleteListener<Item, Response extends PagedItemList<Item>> {
        void onRefreshSuccess(Response result);

        void onRefreshFail(Throwable throwable);
    }

    public interface OnLoadMoreCompleteListener<Item, Response extends PagedItemList<Item>> {
        void onLoadMoreSuccess(Response result);

        void onLoadMoreFail(Throwable throwable);
    }

    public interface OnDataUpdateCompleteListener<Item> {
        void onUpdateSuccess(ItemListResult<Item> result);

        void onUpdateFail(Throwable throwable);
    }

    public interface OnRefreshStateChangeListener {
        void onStateChanged(RefreshState oldState, RefreshState newState);
    }

    /**
     * Single listener, not a set; onRefresh and onLoadMore forward to it so that it chooses and
     * sends the actual request.
     */
    public interface OnReadyToFetchDataListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnGetListCompleteListener<Item, Response extends PagedItemList<Item>> {
        void onGetListSuccess(Response result);

        void onGetListFail(Throwable throwable);
    }

    /**
     * Set when an auto refresh is asked for while the list is empty; onReadCacheSuccess replays it
     * once after cached items are shown.
     */
    public boolean hasTriggerPullToRefreshRequest;
    /**
     * Starts true; cache success or the first refresh success clears it, and while it is true a
     * refresh success blanks the response label.
     */
    public boolean shouldShowRefreshTip = true;
    public final CachedReadUseCase<Item> readCacheUseCase;
    /**
     * The only use case treated as required: setView and destroy call it without a null check.
     */
    public final BaseListPresenter<Item, Request, Response> refreshUseCase;
    public final PagedUseCase<Item, Request, Response> loadMoreUseCase;
    public final PagedItemsUseCase<Item> updateUseCase;

    public final TransformingUseCase<Item, Request, Response> getListUseCase;
    public RefreshView<Item> view;

    /**
     * Created lazily by updateData and reused for every later updateData call.
     */
    public EmptyStateHolder2 updateRequest;

    public OnReadyToFetchDataListener onReadyToFetchDataListener;
    /**
     * Each listener set stays null until its first add, so every notify and remove path checks for
     * null first.
     */
    public Set<OnReadCacheCompleteListener<Item>> onReadCacheCompleteListeners;
    public Set<OnRefreshCompleteListener<Item, Response>> onRefreshCompleteListeners;
    public Set<OnLoadMoreCompleteListener<Item, Response>> onLoadMoreCompleteListeners;
    public Set<OnDataUpdateCompleteListener<Item>> onDataUpdateCompleteListeners;
    public Set<OnRefreshStateChangeListener> onRefreshStateChangeListeners;

    public Set<OnGetListCompleteListener<Item, Response>> onGetListCompleteListeners;

    /**
     * A fresh instance is passed on every execute, so each request has its own disposable;
     * completion is ignored because results arrive through onNext.
     */
    public final class ReadCacheObserver extends DisposableObserver<FlaggedList<Item>> {

        @Override
        public void onNext(FlaggedList<Item> value) {
            onReadCacheSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            onReadCacheFail(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Cancels the force-refresh timeout before handling the result, then reports elapsed time and
     * a success flag only after the view has been updated.
     */
    public final class RefreshObserver extends DisposableObserver<Response> {

        @Override
        public void onNext(Response value) {
            // Cancelling first keeps the timeout from firing while the result is being applied.
            view.cancelForceRefreshTimeout();
            onDataRefreshedSuccess(value);
            view.notifyForceRefresh(System.currentTimeMillis() - startTime, true);
        }

        @Override
        public void onError(Throwable e) {
            view.cancelForceRefreshTimeout();
            onDataRefreshFailed(e);
            view.notifyForceRefresh(System.currentTimeMillis() - startTime, false);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Relays get-list results; unlike RefreshObserver it touches no timeout or timing state.
     */
    public final class GetListObserver extends DisposableObserver<Response> {

        @Override
        public void onNext(Response value) {
            onGetListDataSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            onGetListDataFail(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Relays load-more results to the load-more handlers.
     */
    public final class LoadMoreObserver extends DisposableObserver<Response> {

        @Override
        public void onNext(Response value) {
            onDataLoadMoreSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            onDataLoadMoreFailed(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Relays update results to the update handlers.
     */
    public final class UpdateObserver extends DisposableObserver<ItemListResult<Item>> {
        @Override
        public void onNext(ItemListResult<Item> itemListResult) {
            onDataUpdateSuccess(itemListResult);
        }

        @Override
        public void onError(Throwable e) {
            onDataUpdateFailed(e);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Every add method creates its HashSet lazily with capacity 2; adding the same listener twice
     * keeps one entry, and notification order is not defined.
     */
    public final void addOnDataUpdateCompleteListener(OnDataUpdateCompleteListener<Item> listener) {
        if (onDataUpdateCompleteListeners == null) {
            onDataUpdateCompleteListeners = new HashSet<>(2);
        }
        onDataUpdateCompleteListeners.add(listener);
    }

    public final void addOnGetListCompleteListener(OnGetListCompleteListener<Item, Response> listener) {
        if (onGetListCompleteListeners == null) {
            onGetListCompleteListeners = new HashSet<>(2);
        }
        onGetListCompleteListeners.add(listener);
    }

    public final void addOnLoadMoreCompleteListener(OnLoadMoreCompleteListener<Item, Response> listener) {
        if (onLoadMoreCompleteListeners == null) {
            onLoadMoreCompleteListeners = new HashSet<>(2);
        }
        onLoadMoreCompleteListeners.add(listener);
    }

    public final void addOnReadCacheCompleteListener(OnReadCacheCompleteListener<Item> listener) {
        if (onReadCacheCompleteListeners == null) {
            onReadCacheCompleteListeners = new HashSet<>(2);
        }
        onReadCacheCompleteListeners.add(listener);
    }

    public final void addOnRefreshCompleteListener(OnRefreshCompleteListener<Item, Response> listener) {
        if (onRefreshCompleteListeners == null) {
            onRefreshCompleteListeners = new HashSet<>(2);
        }
        onRefreshCompleteListeners.add(listener);
    }

    public final void addOnRefreshStateChangeListener(OnRefreshStateChangeListener listener) {
        if (onRefreshStateChangeListeners == null) {
            onRefreshStateChangeListeners = new HashSet<>(2);
        }
        onRefreshStateChangeListeners.add(listener);
    }

    /**
     * Forwards a refresh state transition to every registered listener; nothing happens when none
     * were ever added.
     */
    public final void onRefreshStateChange(final RefreshState oldState, final RefreshState newState) {
        if (onRefreshStateChangeListeners != null) {
            for (OnRefreshStateChangeListener listener : onRefreshStateChangeListeners) {
                listener.onStateChanged(oldState, newState);
            }
        }
    }

    /**
     * Only refreshUseCase is required; passing null for any other use case turns its entry point
     * into a no-op.
     */
    public RefreshPresenter(@Nullable CachedReadUseCase<Item> readCacheUseCase,
                            @NonNull BaseListPresenter<Item, Request, Response> refreshUseCase,
                            @Nullable PagedUseCase<Item, Request, Response> loadMoreUseCase,
                            @Nullable PagedItemsUseCase<Item> updateUseCase,
                            @Nullable TransformingUseCase<Item, Request, Response> getListUseCase) {
        this.readCacheUseCase = readCacheUseCase;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        this.updateUseCase = updateUseCase;
        this.getListUseCase = getListUseCase;
    }

    /**
     * Both header setters delegate to the view; view must already be set.
     */
    public final void setRefreshHeaderView(final IRefreshHeaderPresenter.HeaderView header) {
        view.setRefreshHeader(header);
    }

    public final void setRefreshHeaderViewNow(final IRefreshHeaderPresenter.HeaderView header) {
        view.setRefreshHeaderNow(header);
    }

    public final void setOnReadyToFetchDataListener(OnReadyToFetchDataListener listener) {
        this.onReadyToFetchDataListener = listener;
    }

    /**
     * Stores the view and links it back to this presenter. The view then serves as the
     * LifecycleOwner for the cache, refresh, load-more and update use cases, so their
     * subscriptions follow the view's lifecycle.
     */
    public final void setView(RefreshView<Item> view) {
        this.view = view;
        view.setPresenter(this);
        // rebind lifecycle owner
        if (readCacheUseCase != null) {
            readCacheUseCase.setLifecycleOwner(view);
        }
        refreshUseCase.setLifecycleOwner(view);
        if (loadMoreUseCase != null) {
            loadMoreUseCase.setLifecycleOwner(view);
        }
        if (updateUseCase != null) {
            updateUseCase.setLifecycleOwner(view);
        }
    }

    /**
     * With an empty list the request is only recorded and waits for cached data; otherwise the
     * view starts its auto-refresh animation at once.
     */
    public final void triggerPullAnimationToRefresh() {
        if (view.isAdapterEmpty()) {
            hasTriggerPullToRefreshRequest = true;
        } else {
            view.triggerAutoRefresh();
        }
    }

    /**
     * Does nothing without a cache use case; the loading view is shown before execute so that it
     * is visible when the result arrives.
     */
    public final void loadCacheData(CacheRequest request) {
        if (readCacheUseCase == null) {
            return;
        }

        view.showLoading();
        readCacheUseCase.execute(request, new ReadCacheObserver());
    }

    /**
     * Same request path as refreshWithLoadingAnimation, but it leaves the empty and loading views
     * untouched.
     */
    public final void refreshWithoutPullAnimation(Request request) {
        refreshDataWithRequest(request);
    }

    /**
     * Hides the empty view and shows loading before the request starts, for refreshes begun
     * without a pull gesture.
     */
    public final void refreshWithLoadingAnimation(Request request) {
        view.hideEmptyView();
        view.showLoading();
        refreshDataWithRequest(request);
    }

    /**
     * Starts the refresh, stops any pending load-more timeout, and arms the force-refresh timeout
     * that RefreshObserver later cancels. The start time is recorded for the elapsed-time report.
     */
    public final void refreshDataWithRequest(Request request) {
        if (refreshUseCase != null) {
            refreshUseCase.execute(request, new RefreshObserver());

            view.cancelLoadMoreTimeout();
            view.startForceRefreshTimeout();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Silently skipped when no load-more use case was supplied.
     */
    public final void loadMoreDataWithRequest(Request request) {
        if (loadMoreUseCase != null) {
            loadMoreUseCase.execute(request, new LoadMoreObserver());
        }
    }

    /**
     * Sends the shared updateRequest, creating it on first use, so repeated calls reuse one
     * request object.
     */
    public final void updateData() {
        if (updateUseCase == null) {
            return;
        }
        if (null == updateRequest) {
            updateRequest = new EmptyStateHolder2();
        }
        updateUseCase.execute(updateRequest, new UpdateObserver());
    }

    /**
     * Uses the caller's request and leaves the shared updateRequest unchanged.
     */
    public final void updateDataWithRequest(EmptyStateHolder2 request) {
        if (updateUseCase == null) {
            return;
        }
        updateUseCase.execute(request, new UpdateObserver());
    }

    /**
     * The result replaces the list through onGetListDataSuccess; it is a no-op without a get-list
     * use case.
     */
    public final void getListData(Request request) {
        if (getListUseCase == null) {
            return;
        }

        getListUseCase.execute(request, new GetListObserver());
    }

    /**
     * Disposes every present use case so that no observer calls back after teardown. It then drops
     * the fetch listener and clears the listener sets; view must still be set here.
     */
    @Override
    public final void destroy() {
        if (readCacheUseCase != null) {
            readCacheUseCase.dispose();
        }
        if (loadMoreUseCase != null) {
            loadMoreUseCase.dispose();
        }
        refreshUseCase.dispose();
        if (updateUseCase != null) {
            updateUseCase.dispose();
        }
        if (getListUseCase != null) {
            getListUseCase.dispose();
        }
        view.hideEmptyView();
        onReadyToFetchDataListener = null;
        if (onReadCacheCompleteListeners != null) {
            onReadCacheCompleteListeners.clear();
        }
        if (onRefreshCompleteListeners != null) {
            onRefreshCompleteListeners.clear();
        }
        if (onLoadMoreCompleteListeners != null) {
            onLoadMoreCompleteListeners.clear();
        }
        if (onRefreshStateChangeListeners != null) {
            onRefreshStateChangeListeners.clear();
        }

        if (onGetListCompleteListeners != null) {
            onGetListCompleteListeners.clear();
        }
    }

    /**
     * Returns true only for throwables worth printing; for example, an ApiException returns false,
     * so no stack trace is printed even when FeatureFlags2.enabled is set.
     */
    private boolean filterExceptedException(Throwable e) {
        // Lifecycle disposals and API errors are expected and not logged
        if (e instanceof DisposeDueToReachEndLifecycleEventException) {
            return false;
        }

        if (e instanceof ApiException) {
            return false;
        }

        return true;
    }

    /**
     * Called for a pull-to-refresh gesture; ignored when no fetch listener is registered.
     */
    public final void onRefresh() {
        if (onReadyToFetchDataListener != null) {
            onReadyToFetchDataListener.onRefresh();
        }
    }

    /**
     * Called when the list wants its next page; ignored when no fetch listener is registered.
     */
    public final void onLoadMore() {
        if (onReadyToFetchDataListener != null) {
            onReadyToFetchDataListener.onLoadMore();
        }
    }

    /**
     * A stack trace is printed only when the flag is on and the filter accepts the throwable; null
     * entries in the listener set are skipped.
     */
    public final void onReadCacheFail(Throwable exception) {
        if (FeatureFlags2.enabled && filterExceptedException(exception)) {
            exception.printStackTrace();
        }

        if (onReadCacheCompleteListeners != null) {
            for (OnReadCacheCompleteListener<Item> listener : onReadCacheCompleteListeners) {
                if (listener != null) {
                    listener.onReadCacheFail2(exception);
                }
            }
        }
    }

    /**
     * Shows the list and hides the loading and empty views. Clearing shouldShowRefreshTip lets the
     * next refresh display its label. If a pull was deferred while the list was empty, it is
     * retried now; should the cache hold no items, the retry defers again.
     */
    public final void onReadCacheSuccess(FlaggedList<Item> result) {
        view.fadeInRefreshList();
        view.fadeOutLoadingView();
        view.hideEmptyView();
        shouldShowRefreshTip = false;
        view.refreshWithItems(result.items);
        if (hasTriggerPullToRefreshRequest) {
            hasTriggerPullToRefreshRequest = false;
            triggerPullAnimationToRefresh();
        }

        if (onReadCacheCompleteListeners != null) {
            for (OnReadCacheCompleteListener<Item> listener : onReadCacheCompleteListeners) {
                if (listener != null) {
                    listener.onReadCacheSuccess2(result);
                }
            }
        }
    }

    /**
     * Logs under the same conditions as cache failures, then notifies get-list listeners; the view
     * is left as it was.
     */
    public final void onGetListDataFail(Throwable t) {
        if (FeatureFlags2.enabled && filterExceptedException(t)) {
            t.printStackTrace();
        }

        if (onGetListCompleteListeners != null) {
            for (OnGetListCompleteListener<Item, Response> listener : onGetListCompleteListeners) {
                if (listener != null) {
                    listener.onGetListFail(t);
                }
            }
        }
    }

    /**
     * Replaces the items outright through resetItems; loading, empty-view and load-more state are
     * not changed.
     */
    public final void onGetListDataSuccess(Response result) {
        view.resetItems(result.items);

        if (onGetListCompleteListeners != null) {
            for (OnGetListCompleteListener<Item, Response> listener : onGetListCompleteListeners) {
                if (listener != null) {
                    listener.onGetListSuccess(result);
                }
            }
        }
    }

    /**
     * Chooses the failure handling: IgnoreException is tested first and only hides loading. A
     * BaseFetchDataFailException gets list-aware handling, and anything else shows the error view.
     * In every case the refresh indicator is then finished.
     */
    public final void onDataRefreshFailed(Throwable failedException) {
        if (failedException instanceof IgnoreException) {
            onFetchDataFailIgnore();
        } else if (failedException instanceof BaseFetchDataFailException) {
            onFetchRemoteDataFail((BaseFetchDataFailException) failedException);
        } else {
            onFetchDataFailForUnknownReason(failedException);
        }
        view.finishRefresh();

        if (FeatureFlags2.enabled && filterExceptedException(failedException)) {
            failedException.printStackTrace();
        }

        // Unlike the cache and get-list paths, entries are not null-checked here, so a null
        // listener would throw.
        if (onRefreshCompleteListeners != null) {
            for (OnRefreshCompleteListener<Item, Response> listener : onRefreshCompleteListeners) {
                listener.onRefreshFail(failedException);
            }
        }
    }

    /**
     * Updates the view in a fixed order: loading hidden, list shown, tip set, items replaced, then
     * the load-more state taken from hasMore.
     */
    public final void onDataRefreshedSuccess(Response response) {
        view.fadeOutLoadingView();
        view.hideEmptyView();
        view.fadeInRefreshList();
        // No tip on the first refresh unless cached data was already shown
        if (shouldShowRefreshTip) {
            // The label is changed on the response object itself, so refresh listeners also
            // receive the blank label.
            response.label = "";
            shouldShowRefreshTip = false;
        }
        view.setRefreshTip(response.label);
        view.refreshWithItems(response.items);
        // Allows load more only when the server reported more pages.
        changeLoadMoreStateAccordingToHasMoreFlag(response.hasMore);

        if (onRefreshCompleteListeners != null) {
            for (OnRefreshCompleteListener<Item, Response> listener : onRefreshCompleteListeners) {
                listener.onRefreshSuccess(response);
            }
        }
    }

    /**
     * Always ends the load-more indicator. NullDataException alone disables further paging; other
     * failures leave load more enabled so that the user can retry.
     */
    public final void onDataLoadMoreFailed(Throwable failedException) {
        view.finishLoadMore();
        if (failedException instanceof NullDataException) {
            changeLoadMoreStateAccordingToHasMoreFlag(false);
        }

        if (onLoadMoreCompleteListeners != null) {
            for (OnLoadMoreCompleteListener<Item, Response> listener : onLoadMoreCompleteListeners) {
                listener.onLoadMoreFail(failedException);
            }
        }

    }

    /**
     * Appends the new page and updates the load-more flag before notifying listeners.
     */
    public final void onDataLoadMoreSuccess(Response response) {
        this.view.finishLoadMoreWithItems(response.items);
        changeLoadMoreStateAccordingToHasMoreFlag(response.hasMore);

        if (onLoadMoreCompleteListeners != null) {
            for (OnLoadMoreCompleteListener<Item, Response> listener : onLoadMoreCompleteListeners) {
                listener.onLoadMoreSuccess(response);
            }
        }
    }

    /**
     * Nothing is shown on the view for update failures; only listeners are told.
     */
    public final void onDataUpdateFailed(Throwable failedException) {
        if (onDataUpdateCompleteListeners != null) {
            for (OnDataUpdateCompleteListener<Item> listener : onDataUpdateCompleteListeners) {
                listener.onUpdateFail(failedException);
            }
        }
    }

    public final void onDataUpdateSuccess(ItemListResult<Item> itemListResult) {
        // The second argument is the negation of hasMore, so it is true when no further items
        // remain.
        view.updateItems(itemListResult.items, !itemListResult.hasMore);

        if (onDataUpdateCompleteListeners != null) {
            for (OnDataUpdateCompleteListener<Item> listener : onDataUpdateCompleteListeners) {
                listener.onUpdateSuccess(itemListResult);
            }
        }
    }

    /**
     * An ignored failure just removes the loading view and leaves the list and tip as they are.
     */
    private void onFetchDataFailIgnore() {
        view.fadeOutLoadingView();
    }

    /**
     * An empty list gets the full error view in place of the list. A non-empty list keeps its
     * items and shows a refresh tip instead, falling back to the built-in text when the exception
     * gives no tip.
     */
    private void onFetchRemoteDataFail(BaseFetchDataFailException e) {
        view.fadeOutLoadingView();
        String refreshTip = e.refreshTip();
        if (view.isAdapterEmpty()) {
            view.showError(e);
            view.hideRefreshList();
        } else {
            refreshTip = TextUtil.isEmpty(refreshTip) ? "刷新失败" : refreshTip;
            view.setRefreshTip(refreshTip);
        }
    }

    /**
     * Unknown failures always show the error view, whether or not the list already has items.
     */
    private void onFetchDataFailForUnknownReason(Throwable exc) {
        view.fadeOutLoadingView();
        view.showError(exc);
    }

    /**
     * Single place that maps the hasMore flag onto the view's load-more switch.
     */
    private void changeLoadMoreStateAccordingToHasMoreFlag(boolean hasMore) {
        view.setAllowLoadMore(hasMore);
    }

    /**
     * Returns null until setView has been called.
     */
    public final LifecycleOwner getLifecycleOwner() {
        return view;
    }

    /**
     * resume and pause are empty final hooks, like create.
     */
    @Override public final void resume() {
    }

    @Override public final void pause() {
    }

    /**
     * Each remove method is a no-op when its set was never created or the listener is absent.
     */
    public final void removeOnDataUpdateCompleteListener(OnDataUpdateCompleteListener listener) {
        if (null != onDataUpdateCompleteListeners) {
            onDataUpdateCompleteListeners.remove(listener);
        }
    }

    public final void removeOnGetListCompleteListener(OnGetListCompleteListener<Item, Response> listener) {
        if (null != onGetListCompleteListeners) {
            onGetListCompleteListeners.remove(listener);
        }
    }

    public final void removeOnLoadMoreCompleteListener(OnLoadMoreCompleteListener listener) {
        if (null != onLoadMoreCompleteListeners) {
            onLoadMoreCompleteListeners.remove(listener);
        }
    }

    public final void removeOnRefreshCompleteListener(OnRefreshCompleteListener listener) {
        if (null != onRefreshCompleteListeners) {
            onRefreshCompleteListeners.remove(listener);
        }
    }

    public final void removeOnRefreshStateChangeListener(OnRefreshStateChangeListener listener) {
        if (null != onRefreshStateChangeListeners) {
            onRefreshStateChangeListeners.remove(listener);
        }
    }
}
