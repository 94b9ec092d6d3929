/*
 * Hosts two pager tabs for the signed-in user: page 0 shows a ProfileFeedFragment of activities
 * and page 1 shows a UserFriendFragment. onCreate must run loadAccount first, because
 * initFragments passes userId to both the FriendListPresenter and the feed fragment. The widgets
 * are built next, because createTabView and the listeners need the pager and the tabs. The adapter
 * only hands out the fragments prebuilt in initFragments, and tab titles are restyled through the
 * static updateTabStyle bridge to applyTabStyle. On destroy, a nonzero session timestamp is saved
 * as the last user-activities request time.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FontSizeManager;
import unnamed.SessionState;
import unnamed.UserDataStore;
import unnamed.UserFriendFragment;
import unnamed.UserPreferences;
import unnamed.NightModePrefs;
import unnamed.FriendListPresenter;
import unnamed.ProfileFeedFragment;

/**
 * Shows the current user's activities and friends in two tabs.
 */
public class MyFriendAndTheirActivitiesActivity extends HipuBaseAppCompatActivity {

    /** Pages: 0 = activities, 1 = friends. */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the fragments built in initFragments rather than creating new ones.
            // FragmentPagerAdapter calls this only for a position whose tagged fragment is not
            // already in the manager. Any position other than 0 or 1 gets null, and a getCount of
            // 2 keeps other positions from being asked for.
            if (position == 1) {
                return MyFriendAndTheirActivitiesActivity.getFriendFragment(MyFriendAndTheirActivitiesActivity.this);
            } else if (position == 0) {
                return MyFriendAndTheirActivitiesActivity.getActivityFragment(MyFriendAndTheirActivitiesActivity.this);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Initial page, read from the "page_friend" extra after initWidget has run, so it still holds
     * its default 0 while createTabView styles the tabs.
     */
    public int currentTab;
    public UserFriendFragment friendFragment;
    public ProfileFeedFragment activityFragment;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Started in initFragments for the current userId with source 120, the same value
     * getPageEnumId returns; it is built around friendFragment.
     */
    public FriendListPresenter prefetchThread;
    public String userId;

    /**
     * String resources indexed by tab position, so their order must match getItem: activities
     * first, friends second.
     */
    public final int[] tabTitles = {R.string.tab_activity, R.string.tab_user_friend};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAccount();
        setContentView(R.layout.profile_feed_user_friend_activity_layout);
        initFragments();
        initWidget();
        // Defaults to 1, the friends page, when the extra is missing; launchActivity always sends
        // 0.
        currentTab = getIntent().getIntExtra("page_friend", 1);
        // Moving to page 1 selects that tab, and the tab listener then moves the bold styling away
        // from tab 0.
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * Creates (or reuses the restored friend fragment) the friend and activity fragments and starts loading the
     * friend list for the current user.
     */
    public final void initFragments() {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", so this
        // finds a friend fragment the manager restored for item 1. The presenter below then drives
        // the fragment the pager will actually show, not a fresh one that would never be attached.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_pager + ":1");
        friendFragment = restored instanceof UserFriendFragment ? (UserFriendFragment) restored : UserFriendFragment.newInstance(0);
        prefetchThread = new FriendListPresenter(friendFragment);
        prefetchThread.setUserId(userId);
        prefetchThread.setSource(120);
        prefetchThread.start();
        activityFragment = ProfileFeedFragment.newInstance(userId, 1, "all", false);
    }

    /**
     * Reads the current account's user id; finishes the activity if there is none.
     */
    public final void loadAccount() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // A missing account or an empty utk ends the activity. finish only schedules the close, so
        // onCreate continues with userId left null.
        if (account == null || TextUtils.isEmpty(account.utk)) {
            finish();
        } else {
            userId = account.utk;
        }
    }

    /**
     * Sets up the ViewPager, the TabLayout, the adapter and their listeners.
     */
    public final void initWidget() {
        viewPager = findViewById(R.id.fragment_pager);
        // A limit of 2 covers both pages, so neither fragment is torn down while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.toolbar_tab);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab indicator following swipes; setupWithViewPager below links tab clicks back
        // to the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only on page 0, the activities tab.
                setSwipeBackEnable(position == 0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        tabLayout.setupWithViewPager(viewPager);
        // Custom views replace the default tab content so that applyTabStyle can find
        // R.id.tab_title in each tab. Tabs 0 and 1 exist because setupWithViewPager created one
        // tab per adapter page.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyFriendAndTheirActivitiesActivity.updateTabStyle(MyFriendAndTheirActivitiesActivity.this, tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyFriendAndTheirActivitiesActivity.updateTabStyle(MyFriendAndTheirActivitiesActivity.this, tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /** Inflates a profile_feed_user_friend_tab_item and configures its title text. */
    public final View createTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.profile_feed_user_friend_tab_item, null);
        TextView title = view.findViewById(R.id.tab_title);
        title.setText(tabTitles[position]);
        // The selected tab gets the emphasis colour and bold weight, any other tab gets normal
        // weight, and each picks the _nt colour in night mode. Because currentTab is still 0 here,
        // tab 0 always starts bold.
        if (currentTab == position) {
            title.setTextColor(NightModePrefs.getInstance().isNightMode()
                    ? getResources().getColor(R.color.profile_user_desc_emphasis_nt)
                    : getResources().getColor(R.color.profile_user_desc_emphasis));
            // Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL.
            title.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            title.setTextColor(NightModePrefs.getInstance().isNightMode()
                    ? getResources().getColor(R.color.profile_user_desc_nt)
                    : getResources().getColor(R.color.profile_user_desc));
            title.setTypeface(Typeface.defaultFromStyle(0));
        }
        title.setTextSize(FontSizeManager.getScaledSize(17.0f));
        return view;
    }

    /** Back button of the toolbar. */
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.profile_feed_user_friend_header;
    }

    @Override
    public void onDestroy() {
        long last = SessionState.getSessionTimestamp();
        // Zero is treated as no timestamp, so the stored time is only overwritten by a real value.
        if (last != 0) {
            UserPreferences.getInstance().setLastRequestUserActivitiesTime(last);
        }
        super.onDestroy();
    }

    /** Used by the tab listener to restyle a tab's title. */
    public static void updateTabStyle(MyFriendAndTheirActivitiesActivity activity, TabLayout.Tab tab, boolean selected) {
        activity.applyTabStyle(tab, selected);
    }

    /**
     * Uses the same colours and weights as createTabView, chosen by the selected flag instead of
     * currentTab. getCustomView returns a view here only because initWidget set one on both tabs.
     */
    public final void applyTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        TextView title = customView.findViewById(R.id.tab_title);
        if (selected) {
            title.setTextColor(NightModePrefs.getInstance().isNightMode()
                    ? getResources().getColor(R.color.profile_user_desc_emphasis_nt)
                    : getResources().getColor(R.color.profile_user_desc_emphasis));
            title.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            title.setTextColor(NightModePrefs.getInstance().isNightMode()
                    ? getResources().getColor(R.color.profile_user_desc_nt)
                    : getResources().getColor(R.color.profile_user_desc));
            title.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    public static UserFriendFragment getFriendFragment(MyFriendAndTheirActivitiesActivity activity) {
        return activity.friendFragment;
    }

    public static ProfileFeedFragment getActivityFragment(MyFriendAndTheirActivitiesActivity activity) {
        return activity.activityFragment;
    }

    /**
     * Always opens on page 0, the activities tab.
     */
    public static void launchActivity(Context context, boolean flag) {
        Intent intent = new Intent(context, MyFriendAndTheirActivitiesActivity.class);
        intent.putExtra("page_friend", 0);
        context.startActivity(intent);
    }

    @Override
    public int getPageEnumId() {
        return 120;
    }
}
