/*
 * Shows either a user's followed list or their fan list in one fragment, chosen by an intent
 * extra. launchActivity puts the user key and page type into the intent, and onCreate reads them
 * back. onCreate then compares the key with the signed-in account to tell whether this is the
 * viewer's own profile. It reuses or adds the fragment, then attaches a presenter carrying the
 * user key and a source id. The toolbar title depends on both the own-profile flag and the page
 * type, so those fields must be set before the title is applied.
 */
package com.wellatro.news.follow.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.UserDataStore;
import unnamed.FragmentUtils;
import unnamed.FriendListPresenter;
import unnamed.UserFriendFragment;

public class UserFriendActivity extends HipuBaseAppCompatActivity {

    public int pageType;
    public int pageEnumId = 0;
    public boolean isOwnProfile;
    public FriendListPresenter presenter;
    public UserFriendFragment fragment;

    public static void launchActivity(@NonNull Context context, String userUtk, int followPageType) {
        Intent i = new Intent(context, UserFriendActivity.class);
        i.putExtra("utk",userUtk);
        i.putExtra("follow_page_type", followPageType);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_friend_activity);

        String userUtk = getIntent().getStringExtra("utk");
        String ownerUtk = UserDataStore.getInstance().getAccount().utk;
        // A null signed-in key counts as another user's profile, even when the requested key is
        // also null.
        isOwnProfile = (ownerUtk != null && ownerUtk.equals(userUtk));

        // page type 0 lists followed users, any other value lists fans
        pageType = getIntent().getIntExtra("follow_page_type", 0);
        // getPageEnumId returns this value, and the presenter receives it as its source below.
        pageEnumId = (pageType == 0 ? 120 : 119);

        // After recreation the fragment manager may already hold the fragment, so it is reused
        // with only its page type updated instead of adding a second copy.
        fragment = (UserFriendFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = UserFriendFragment.newInstance(pageType);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        } else {
            fragment.setPageType(pageType);
        }

        // The argument is ignored; the override picks one of four titles from isOwnProfile and
        // pageType, which are already set above.
        setToolbarTitleText("");
        presenter = new FriendListPresenter(fragment);
        presenter.setUserId(userUtk);
        presenter.setSource(getPageEnumId());
    }

    @Override
    public int getPageEnumId() {
        return pageEnumId;
    }

    @Override
    public void setToolbarTitleText(String title) {
        // Any nonzero page type takes the fan-list titles, matching the rule used in onCreate.
        if (isOwnProfile) {
            if (pageType == 0) {
                super.setToolbarTitleText("我的关注");
            } else {
                super.setToolbarTitleText("我的粉丝");
            }
        } else {
            if (pageType == 0) {
                super.setToolbarTitleText("好友列表");
            } else {
                super.setToolbarTitleText("TA的粉丝");
            }
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

}
