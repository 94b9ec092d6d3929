/*
 * Holds the state shared by the client profile feed presenters: the account id, whether the
 * profile is the user's own, the channel type derived from that, and the attached view. attachView
 * stores the view and hands its lifecycle owner to three use cases, so those use-case fields must
 * be set before attachView runs.
 */
package com.wellatro.news.profile.client;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import unnamed.FollowFriendsUseCase;
import unnamed.PairCheckUseCase;
import unnamed.PresenterParams;
import unnamed.UserFriendListUseCase;

public abstract class BaseCProfileFeedPresenter implements ICProfileFeedPresenter {
    public String accountId;
    public FollowFriendsUseCase lifecycleBinder;
    public UserFriendListUseCase lifecycleHandler;
    public boolean isMyProfile;
    public FeedView view;
    public int channelType;
    /**
     * Set by subclasses; MyFriendActivitiesFeedPresenter keeps seconds since the epoch here.
     */
    public long lastFetchTime;
    public PairCheckUseCase channelFetcher;

    public BaseCProfileFeedPresenter(PresenterParams params) {
        accountId = params.accountId;
        Context activity = params.context;
        isMyProfile = params.isMyProfile;
        // Your own profile gives 100 and any other profile gives 101; subclasses can override
        // getChannelType to report something else.
        channelType = isMyProfile ? 100 : 101;
    }

    @Override
    public void showNoData() {
        view.showNoData();
    }

    @Override
    public void attachView(FeedView view) {
        this.view = view;
        channelFetcher.setLifecycleOwner(getLifecycleOwner());
        lifecycleHandler.setLifecycleOwner(getLifecycleOwner());
        lifecycleBinder.setLifecycleOwner(getLifecycleOwner());
    }

    @Override
    public int getChannelType() {
        return channelType;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only a Fragment or AppCompatActivity view yields an owner. Any other view, including
        // null, yields null, and that null is what attachView hands to the use cases.
        if (view instanceof Fragment) {
            return ((LifecycleOwner) view);
        } else if (view instanceof AppCompatActivity) {
            return ((LifecycleOwner) view);
        }
        return null;
    }
}
