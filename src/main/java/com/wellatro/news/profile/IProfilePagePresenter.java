/*
 * Contract between a user profile page and its presenter: the page attaches itself through setView
 * and asks for the profile, tab content or a refresh, and the presenter answers through view
 * callbacks for user info, blacklist and own-profile state, the tab list with its paging flags and
 * return code, and error cases such as a missing channel, an API exception or a deleted account.
 */
package com.wellatro.news.profile;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.List;

public interface IProfilePagePresenter extends IPresenter {
    void setView(IProfilePageView profilePageView);

    void loadUserProfile(String userId);

    void setRefreshing(boolean refreshing);

    void loadTabContent(String channelId);

    void loadData();

    /** The page's activity or fragment, which bounds the presenter's requests. */
    LifecycleOwner getLifecycleOwner();

    interface IProfilePageView extends IPresenter.IView {
        void setIsInBlackList(boolean isInBlacklist);

        void setMyProfile(boolean isMyProfile);

        void showUserInfoData(ProfileUserItem data);

        void onChannelNotExist();

        void onApiException();

        void onAccountDeleted();

        void setProfileTabs(List<FullContentNaviItem> tabs, boolean isRefresh, boolean hasMoreTabs, String tabId, ProfileUserItem profileUserItem, int retCode);

        void reportPageEnter();

        /** The context the page runs in. */
        Context context();
    }
}
