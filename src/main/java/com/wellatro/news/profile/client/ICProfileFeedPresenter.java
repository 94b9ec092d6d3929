/*
 * Declares the contract shared by the client profile feed presenters over comment items, and the
 * view they drive, which can show a no-data state, an account-deleted state and an empty-state
 * flag.
 */
package com.wellatro.news.profile.client;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.CommentItem;
import unnamed.FeedPageView;

public interface ICProfileFeedPresenter extends IRefreshPagePresenter<CommentItem> {
    void attachView(FeedView view);

    void showNoData();

    String getFeedId();

    boolean isEmpty();

    int getChannelType();

    interface FeedView extends IPresenter.IView, FeedPageView {
        void showNoData();

        void showAccountDeleted();

        void updateEmptyState(boolean isEmpty);
    }
}
