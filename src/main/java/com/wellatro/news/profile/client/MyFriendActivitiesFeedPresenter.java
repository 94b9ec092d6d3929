/*
 * Pages the activity feed of the account's friends through a RefreshPresenter, using a time value
 * as the cursor. lastFetchTime starts at the current time in seconds and is replaced by the
 * timestamp of each successful refresh or load-more page, and buildRequest reads it, so every
 * request continues from the last response. Separately, updateData asks the friends use case for
 * the account's friend list and turns the result into an empty flag, which is stored for isEmpty
 * and pushed to the view. initialize starts the first load without the pull animation.
 */
package com.wellatro.news.profile.client;

import android.text.TextUtils;

import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.CommentItem;
import unnamed.FetchParams;
import unnamed.FollowRequest;
import unnamed.ItemPage;
import unnamed.PresenterParams;
import unnamed.QueryUseCase;
import unnamed.FollowFriendsUseCase2;
import unnamed.ResultObserver;

public class MyFriendActivitiesFeedPresenter extends BaseCProfileFeedPresenter implements RefreshPresenter.OnRefreshCompleteListener<CommentItem, ItemPage>,
        RefreshPresenter.OnLoadMoreCompleteListener<CommentItem, ItemPage>, RefreshPresenter.OnReadyToFetchDataListener {
    public final RefreshPresenter<CommentItem, FetchParams, ItemPage> refreshPresenter;
    public QueryUseCase activitiesUseCase;
    public FollowFriendsUseCase2 friendsUseCase;
    /**
     * True when the friend list is null, empty, holds only the single matching user, or failed to
     * load.
     */
    public boolean emptyFlag;

    public MyFriendActivitiesFeedPresenter(RefreshPresenter<CommentItem, FetchParams, ItemPage> refreshPresenter, PresenterParams params) {
        super(params);
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
        // Seconds since the epoch
        this.lastFetchTime = System.currentTimeMillis() / 1000L;
    }

    @Override
    public String getFeedId() {
        // A fixed id, because this feed is not tied to a single feed id.
        return "all";
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<CommentItem> view) {
        this.refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        this.refreshPresenter.refreshWithoutPullAnimation(buildRequest());
    }

    @Override
    public boolean isEmpty() {
        return this.emptyFlag;
    }

    @Override
    public void onRefresh() {
        this.refreshPresenter.refreshWithLoadingAnimation(buildRequest());
    }

    @Override
    public void onLoadMore() {
        this.refreshPresenter.loadMoreDataWithRequest(buildRequest());
    }

    @Override
    public void updateData() {
        this.friendsUseCase.execute(new FollowRequest(accountId), new ResultObserver<List<UserFriend>>(){
            @Override
            public void onNext(List<UserFriend> info) {
                // A null list and an empty list both count as having no friends.
                if (info == null || info.isEmpty()) {
                    emptyFlag = true;
                } else {
                    if (info.size() == 1) {
                        // A list holding only this one user counts as empty
                        UserFriend userFriend = info.get(0);
                        // A single entry counts as empty only when its mUtk equals the fixed
                        // value; any other single friend makes the list non-empty.
                        emptyFlag = TextUtils.equals(userFriend.mUtk, "01c7067w");
                    } else {
                        emptyFlag = false;
                    }
                }
                // The view may not be attached when the result arrives; the flag is still stored
                // so isEmpty returns it later.
                if (view != null) {
                    view.updateEmptyState(emptyFlag);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors of this type return without changing the flag or the view; any other
                // error marks the feed empty.
                if (e instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                emptyFlag = true;
                if (view != null) {
                    view.updateEmptyState(emptyFlag);
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(ItemPage response) {
        // Example: a page with timestamp T makes the next buildRequest send T instead of the start
        // time.
        this.lastFetchTime = response.timestamp;
    }

    @Override
    public void onRefreshFail(Throwable e) {

    }

    @Override
    public void attachView(FeedView view) {
        // The base call stores the view first, so getLifecycleOwner sees it before the two extra
        // use cases get the same owner.
        super.attachView(view);
        this.activitiesUseCase.setLifecycleOwner(getLifecycleOwner());
        this.friendsUseCase.setLifecycleOwner(getLifecycleOwner());
    }

    @Override
    public void onLoadMoreSuccess(ItemPage response) {
        this.lastFetchTime = response.timestamp;
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void initialize() {
        this.refreshPresenter.refreshWithoutPullAnimation(buildRequest());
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

    public final FetchParams buildRequest() {
        // The cursor is whatever lastFetchTime holds at call time: the construction time before
        // any page succeeds, then the newest page timestamp.
        return new FetchParams(accountId, lastFetchTime);
    }

    @Override
    public int getChannelType() {
        // Overrides the 100 or 101 chosen in the base constructor, so this presenter reports 121
        // whatever isMyProfile is.
        return 121;
    }
}
