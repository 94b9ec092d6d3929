/*
 * Loads the comment-item feed for one feed id on an account's profile through a generic
 * RefreshPresenter, which the constructor registers this presenter with for fetch-ready,
 * refresh-complete and load-more callbacks. Click refresh, pull refresh and load-more each send a
 * new ProfileFeedRequest built from the account id and feed id. The request itself never changes
 * between calls. Errors are turned into view states, the lifecycle methods do nothing, and isEmpty
 * always reports false.
 */
package com.wellatro.news.profile.client;

import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CommentItem;
import unnamed.ItemListResult;
import unnamed.ListResult;
import unnamed.PresenterParams;
import unnamed.ProfileFeedRequest;

public class CProfileFeedPresenter extends BaseCProfileFeedPresenter implements RefreshPresenter.OnRefreshCompleteListener<CommentItem, ListResult>,
        RefreshPresenter.OnLoadMoreCompleteListener<CommentItem, ListResult>, RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnDataUpdateCompleteListener {
    public final String feedId;
    public final RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult> refreshPresenter;

    public CProfileFeedPresenter(RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult> refreshPresenter, PresenterParams params, String feedId) {
        super(params);
        this.feedId = feedId;
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        // Only refresh and load-more completion are registered here; the data-update callbacks are
        // not added to the refresh presenter in this constructor.
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<CommentItem> view) {
        this.refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        // Unlike onRefresh, this refresh runs without the pull animation.
        this.refreshPresenter.refreshWithoutPullAnimation(buildRequest());
    }

    @Override
    public boolean isEmpty() {
        // Always false, so this presenter never reports an empty feed.
        return false;
    }

    @Override
    public void onRefresh() {
        // Shows the loading animation while refreshing, unlike clickRefresh.
        this.refreshPresenter.refreshWithLoadingAnimation(buildRequest());
    }

    @Override
    public void onLoadMore() {
        this.refreshPresenter.loadMoreDataWithRequest(buildRequest());
    }

    @Override
    public void onRefreshSuccess(ListResult response) {

    }

    @Override
    public void onRefreshFail(Throwable e) {
        // Only a deleted account changes the view; other refresh errors are ignored.
        if (e instanceof AccountDeletedException) {
            view.showAccountDeleted();
        }
    }

    @Override
    public void updateData() {
        this.refreshPresenter.updateData();
    }

    @Override
    public void onUpdateSuccess(ItemListResult result) {

    }

    @Override
    public void onUpdateFail(Throwable e) {
        // Only NullDataException shows the no-data state.
        if (e instanceof NullDataException) {
            view.showNoData();
        }
    }

    @Override
    public String getFeedId() {
        return this.feedId;
    }

    @Override
    public void onLoadMoreSuccess(ListResult response) {

    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void create() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    public final ProfileFeedRequest buildRequest() {
        // Uses the account id from the params and the feed id given at construction.
        return new ProfileFeedRequest(accountId, feedId);
    }
}
