/*
 * Drives a card feed on a profile page by handing all loading to a BProfileFeedRefreshPresenter,
 * which the constructor registers this presenter with for fetch-ready, refresh-complete and
 * data-update callbacks. Refresh and load-more requests are built anew on each call from the
 * presenter params plus the user id and utk held by AppConfig. create starts the feed use case,
 * and destroy runs the close use case and then disposes both use cases. Failures map to view
 * calls: a deleted account on refresh and missing data on update each produce their own screen
 * state.
 */
package com.wellatro.news.profile.business.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.AppConfig;
import unnamed.FeedRequest;
import unnamed.CardListAdapter;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ItemListResult;
import unnamed.PresenterParams;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;

public class BProfileFeedPresenter implements IBProfileFeedPresenter,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnDataUpdateCompleteListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardListAdapter> {
    public final IncreaseRefCountUseCase feedUseCase;
    public final BProfileFeedRefreshPresenter refreshPresenter;
    public final PresenterParams params;
    public final ReleaseUseCase closeUseCase;
    /**
     * Assigned through setView, not the constructor; onRefreshFail, onUpdateFail and
     * getLifecycleOwner read it, so it must be set before the refresh presenter reports results.
     */
    public IBProfileFeedPresenter.FeedView view;

    public BProfileFeedPresenter(PresenterParams params,
                                 BProfileFeedRefreshPresenter refreshPresenter,
                                 IncreaseRefCountUseCase feedUseCase,
                                 ReleaseUseCase closeUseCase) {
        this.params = params;
        this.refreshPresenter = refreshPresenter;
        this.feedUseCase = feedUseCase;
        this.closeUseCase = closeUseCase;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnDataUpdateCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        // A new request is built on every click, so the current AppConfig user id and utk are sent
        // each time.
        refreshPresenter.refreshWithoutPullAnimation(buildRequest());

    }

    @Override
    public void initialize() {

    }

    @Override
    public void create() {
        feedUseCase.execute(new SingletonHolder(), new ResultObserver());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // The close use case is started first. Each dispose call below is guarded by isDisposed,
        // so a use case that is already disposed is left alone.
        closeUseCase.execute(new SingletonHolder(), new ResultObserver());
        if (!feedUseCase.isDisposed()) {
            feedUseCase.dispose();
        }
        if (!closeUseCase.isDisposed()) {
            closeUseCase.dispose();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The request carries no page position of its own; it matches the one used for a refresh.
        refreshPresenter.loadMoreDataWithRequest(buildRequest());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void onRefreshSuccess(CardListAdapter response) {

    }

    @Override
    public void onRefreshFail(Throwable e) {
        // Only AccountDeletedException reaches the view; any other refresh error is dropped here.
        if (e instanceof AccountDeletedException) {
            view.showAccountDeleted();
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void onUpdateSuccess(ItemListResult result) {
    }

    @Override
    public void onUpdateFail(Throwable e) {
        // Only NullDataException shows the no-data state; other update errors are ignored.
        if (e instanceof NullDataException) {
            view.showNoData();
        }
    }

    public void setView(IBProfileFeedPresenter.FeedView view) {
        this.view = view;
    }

    /**
     * Combines the params account id, type and channel id with the app-wide user id and utk into
     * one FeedRequest.
     */
    public final FeedRequest buildRequest() {
        String userId = AppConfig.getInstance().userId;
        String utk = AppConfig.getInstance().utk;
        Channel channel = new Channel();
        // Both id and fromId take the params channel id, so the channel points back to itself.
        channel.id = channel.fromId = params.channelId;
        return new FeedRequest(params.accountId, params.type, channel, userId, utk);
    }
}
