/*
 * Shows a user profile page made of a collapsible app-bar header and a tabbed pager of feeds, and
 * acts as the view that the injected ProfilePagePresenter drives. onCreate injects the presenter
 * and asks it to load tabs for the "profile_id" extra. It then inflates the layout, sets up the
 * pager, tabs and app-bar listeners, and installs a placeholder header. The presenter later calls
 * back with user data (which may swap the header for a different kind), tab lists, blacklist state
 * or error states that hide the tabs and show an error page in the pager. The overflow menu sends
 * blacklist and report actions back through the presenter, and back navigation first tries to
 * return to the app's main task.
 */
package com.wellatro.news.profile;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.ui.widget.ProfileInfoHeader;
import com.wellatro.news.profile.ui.widget.ProfileUserInfoHeader;
import com.wellatro.news.profile.ui.widget.ProfileWemediaInfoHeader;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;

import unnamed.ActionSheet;
import unnamed.ActivityTaskUtil;
import unnamed.AccuseDialog;
import unnamed.AppBarStateListener;
import unnamed.ComponentHolder;
import unnamed.NightModeListener;
import unnamed.NightModePrefs;
import unnamed.OffsetListener;
import unnamed.ProfileFeedPagerAdapter;
import unnamed.ResourceUtil;
import unnamed.ResultCallback20;
import unnamed.ScreenUtil;
import unnamed.SimpleListDialog;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class ProfileFeedActivityV2 extends HipuBaseAppCompatActivity
        implements IProfilePagePresenter.IProfilePageView, NightModeListener {
    /**
     * Custom tab strip bound to viewPager in updateTabs; it stays unbound and hidden while fewer
     * than two tabs exist.
     */
    public SmartTabLayout tabLayout;

    /**
     * Not created here: initPresenter expects the component inject call to fill this field before
     * it is used.
     */
    public ProfilePagePresenter presenter;

    public YdViewPager viewPager;
    public ProfileFeedPagerAdapter pagerAdapter;

    /**
     * Replaced whenever the loaded user needs a different header kind (see updateUserInfoHeader),
     * so other code must not keep its own reference to it.
     */
    public ProfileInfoHeader header;
    public View dividerView;

    /**
     * Starts false; setMyProfile reports a page entry when the value changes and passes it to each
     * newly created header.
     */
    public boolean isMyProfile;

    /**
     * Read by the app-bar offset listener to forward collapse state; it only receives events if it
     * implements AppBarStateListener.
     */
    public Fragment currentFragment;

    /**
     * True until the first onResume with a presenter, so only that resume asks the presenter to
     * refresh.
     */
    public boolean firstResume = true;
    public AppBarLayout appBarLayout;

    /**
     * 40dp converted to pixels once, at construction; subtracted from the tab width to size the
     * sliding indicator in onPageScrolled.
     */
    public final int indicatorPadding = ScreenUtil.dipToPx(40f);

    public static void launchActivity(@NonNull Context context, @NonNull String profileId) {
        Intent intent = new Intent(context, ProfileFeedActivityV2.class);
        encapsulateDataIntoLaunchIntent(intent, profileId);
        context.startActivity(intent);
    }

    /**
     * Shared by launchActivity and any caller that builds its own intent; getProfileIdFromIntent
     * reads the same "profile_id" key back.
     */
    public static Intent encapsulateDataIntoLaunchIntent(Intent intent, @NonNull String profileId) {
        intent.putExtra("profile_id", profileId);
        return intent;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared after super.onCreate so the base activity leaves the status bar to this screen,
        // which draws its own background view in initStatusBarBackground.
        allowSetStatusBar = false;
        // Runs before setContentView, so the presenter must not touch views synchronously here.
        initPresenter();
        setContentView(R.layout.profile_feed_activity_layout_v2);
        initStatusBarBackground();
        initViewPager();
        // Must come before updateUserInfoHeader, which adds the header to appBarLayout and would
        // fail on a null field.
        initAppBarListeners();
        // A null user creates the placeholder header so the app bar has content before any data
        // arrives.
        updateUserInfoHeader(null);
    }

    @Override
    public void onDestroy() {
        // header may be null if onCreate did not get far enough to build it.
        if (this.header != null) {
            header.onDestroy();
        }
        super.onDestroy();
    }

    public final void initStatusBarBackground() {
        // On devices where the status bar is not custom-branded, a gray view is sized to the
        // status bar height and made visible so content does not draw under the bar.
        if (!SystemBarUtil2.isCustomStatusBarBrand()) {
            View statusBarBackground = findViewById(R.id.profile_feed_gray_status_bar_background_view);
            ViewGroup.LayoutParams params = statusBarBackground.getLayoutParams();
            params.height = SystemBarUtil2.getStatusBarHeight();
            statusBarBackground.setLayoutParams(params);
            statusBarBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the night or day selector so a tab's text color follows its selected state in the
     * current theme; called again on night-mode change.
     */
    public final ColorStateList buildTabTextColors() {
        return NightModePrefs.getInstance().isNightMode() ? ResourceUtil.getColorStateList(R.color.selector_profile_feed_tab_strip_text_color_nt) :
                ResourceUtil.getColorStateList(R.color.selector_profile_feed_tab_strip_text_color);
    }

    public final void initAppBarListeners() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // First listener keeps the header's own collapse effects in step with every app-bar scroll
        // offset.
        appBarLayout.addOnOffsetChangedListener(new OffsetListener() {
            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int offset) {
                header.onOffsetChanged(offset);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new OffsetListener() {
            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int offset) {
                // 0: fully collapsed, 1: fully expanded, 2: in between
                if (currentFragment instanceof AppBarStateListener) {
                    AppBarStateListener ssFragment = (AppBarStateListener) currentFragment;
                    // The offset runs from 0 (expanded) down to minus the total scroll range. With
                    // a range of 300px, an offset of -300 reports collapsed, 0 reports expanded
                    // and -120 reports in between.
                    if (offset == -appBarLayout.getTotalScrollRange()) {
                        ssFragment.onAppBarStateChanged(0);
                    } else if (offset == 0) {
                        ssFragment.onAppBarStateChanged(1);
                    } else {
                        ssFragment.onAppBarStateChanged(2);
                    }
                }
            }
        });
    }

    public final void initPresenter() {
        // Fills the presenter field; the next two lines depend on it.
        ComponentHolder.getInstance().getComponent22().inject(this);
        // Loading starts before setView, so results are delivered only once the view is attached,
        // assuming the presenter waits for a view.
        presenter.loadTabContent(getProfileIdFromIntent());
        presenter.setView(this);
    }

    public final void initViewPager() {
        viewPager = (YdViewPager) findViewById(R.id.navi_pager);
        pagerAdapter = new ProfileFeedPagerAdapter(
                getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SmartTabLayout) findViewById(R.id.profile_feed_smart_tab_layout);
        // Tabs are plain centered TextViews sized to their text plus 15dp of padding on each side.
        // Only the tab at the pager's current item starts bold, and onPageSelected moves the bold
        // style after that.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView view = new TextView(ProfileFeedActivityV2.this);
                view.setGravity(Gravity.CENTER);
                view.setText(adapter.getPageTitle(position));
                view.setTextColor(buildTabTextColors());
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                view.setPadding(ScreenUtil.dipToPx(15f), 0, ScreenUtil.dipToPx(15f), 0);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (position == viewPager.getCurrentItem()) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                return view;
            }
        });
        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator takes the app theme color, read each time the strip asks for it,
                // so it reflects the theme at draw time.
                return ThemeManager.getInstance().getThemeColor();
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(ProfileFeedActivityV2.this, R.color.white_ffffff);
            }
        });
        dividerView = findViewById(R.id.middleDivider);
    }

    /**
     * Does nothing when no running-task list is available. If the app's task is found and its base
     * activity is not the deep-link router, that task is brought forward. Otherwise the navibar
     * home activity is launched, so leaving a profile opened from a deep link still lands on the
     * main screen.
     */
    public final void returnToNavibar() {
        if (ActivityTaskUtil.getRunningTasks2(this) != null) {
            ActivityManager.RunningTaskInfo task = ActivityTaskUtil.findOppoNewsTask(this);
            if (task != null && task.baseActivity != null &&
                    task.baseActivity.getClassName() != null &&
                    !task.baseActivity.getClassName().endsWith("DeepLinkRouterActivity")) {
                ActivityTaskUtil.moveTaskToFront2(this, task);
            } else {
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }
    }

    public void disableFollowBtn() {
        header.hideFollowButtons();
    }

    public final String getProfileIdFromIntent() {
        return getIntent().getStringExtra("profile_id");
    }

    @Override
    public void reportPageEnter() {
        reportEnterPage();
    }

    @Override
    public int getPageEnumId() {
        // The page id used for statistics comes from the presenter's current tab, so it changes as
        // tabs change.
        return presenter.getTabCode();
    }

    public void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void setMyProfile(boolean isMyProfile) {
        // Reports a fresh page entry only on a real change. The field starts false, so the first
        // true value reports once.
        if (this.isMyProfile != isMyProfile) {
            reportEnterPage();
        }
        this.isMyProfile = isMyProfile;
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder eventBuilder) {

    }

    public final void showAccuseDialog() {
        // Skips showing a dialog on a finishing activity.
        if (!isAlive()) {
            return;
        }

        final AccuseDialog dialog = new AccuseDialog(this);
        dialog.setOnItemSelectedListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // The selected report reason text is sent as the remark; the two callbacks show
                // the success or the retry toast.
                presenter.updateRemark(item, new ResultCallback20() {
                    @Override
                    public void onData(Object data) {
                        ToastUtil.showToastById(R.string.report_accuse_success, false);
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.showToastById(R.string.operation_fail_retry, false);
                    }
                });
            }
        });
        dialog.setTitle(getResources().getString(R.string.accuse_user));
        dialog.show();
    }

    /**
     * Keeps exactly one header in the app bar, of the kind the user needs: the generic header for
     * null, the user header for a non-wemedia user, and the wemedia header otherwise. The header's
     * getExtraHeight value (0, 1 or 2 in that order) is compared to tell whether the existing
     * header already matches. For example, a wemedia user arriving while the placeholder reports 0
     * destroys it and builds a wemedia header, while a second wemedia user only updates the data.
     */
    public final void updateUserInfoHeader(ProfileUserItem userItem) {
        boolean needChangeHeader = false;
        if (userItem == null) {
            if (header == null || header.getExtraHeight() != 0) {
                if (header != null) {
                    // The old header is destroyed before being dropped so its own cleanup runs.
                    header.onDestroy();
                }
                header = new ProfileInfoHeader(ProfileFeedActivityV2.this);
                needChangeHeader = true;
            }
        } else if (!userItem.isWemediaUser()) {
            if (header == null || header.getExtraHeight() != 1) {
                if (header != null) {
                    header.onDestroy();
                }
                header = new ProfileUserInfoHeader(ProfileFeedActivityV2.this);
                needChangeHeader = true;
            }
        } else {
            if (header == null || header.getExtraHeight() != 2) {
                if (header != null) {
                    header.onDestroy();
                }
                header = new ProfileWemediaInfoHeader(ProfileFeedActivityV2.this);
                needChangeHeader = true;
            }
        }

        if (needChangeHeader) {
            // The header is the app bar's only child, so clearing all views removes the old header
            // before the new one goes in at index 0.
            appBarLayout.removeAllViews();
            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(
                    AppBarLayout.LayoutParams.MATCH_PARENT,
                    AppBarLayout.LayoutParams.WRAP_CONTENT);
            // SCROLL with EXIT_UNTIL_COLLAPSED lets the header scroll away with the feed but stop
            // at its collapsed height instead of leaving the screen.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            header.setLayoutParams(layoutParams);
            appBarLayout.addView(header, 0);
            // Host flag and presenter are set only on a new header; an existing one keeps what it
            // was given.
            header.setHost(isMyProfile);
            header.setPresenter(presenter);
        }
        // Runs on every call, including when the header was kept, so new data always reaches it.
        header.setUserItem(userItem);
    }

    public final void updateTabs(List<FullContentNaviItem> tabItems) {
        List<Integer> navTabs = pagerAdapter.getTabTypes();
        // Tabs and divider are shown only when both the incoming list and the adapter's tab types
        // hold at least two entries; a single feed needs no tab strip.
        if (tabItems == null || tabItems.size() < 2 || navTabs.size() < 2) {
            tabLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // Binds the strip to the pager on every call with enough tabs, rebuilding tab views
            // from the adapter's current titles.
            tabLayout.setViewPager(viewPager);
            // Replaces any previous page listener, so repeated calls do not stack listeners.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // Tab views can be missing while the strip rebuilds, so scroll events are
                    // ignored until both tabs exist.
                    View tab = tabLayout.getTabAt(position);
                    if (tab == null) {
                        return;
                    }
                    int nextItemIndex = position;
                    // On the last page the "next" tab is the same tab, so the indicator keeps that
                    // tab's width.
                    if (position != pagerAdapter.getCount() - 1) {
                        nextItemIndex = position + 1;
                    }
                    View nexTab = tabLayout.getTabAt(nextItemIndex);
                    if (nexTab == null) {
                        return;
                    }
                    // Blends the current and next tab widths by scroll progress. With widths 100
                    // and 140 at offset 0.5, the width is 100 + 40 * 0.5 = 120, and the indicator
                    // is 120 minus indicatorPadding.
                    int widthOfTab = (int) (tab.getMeasuredWidth() + (nexTab.getMeasuredWidth() - tab.getMeasuredWidth()) * positionOffset);
                    tabLayout.getTabStrip().setIndicatorWidth(widthOfTab - indicatorPadding);
                }

                @Override
                public void onPageSelected(int position) {
                    // Edge swipe-back works only on the first page; on later pages horizontal
                    // swipes belong to the pager.
                    setSwipeBackEnable(position == 0);
                    // Restyles every tab so only the selected one is bold, matching the initial
                    // styling in createTabView.
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        View view = tabLayout.getTabAt(i);
                        if (view instanceof TextView) {
                            if (i == position) {
                                ((TextView) view).setTypeface(
                                        Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                ((TextView) view).setTypeface(
                                        Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * A confirm step guards adding to the blacklist; cancel only dismisses the dialog.
     */
    public final void showBlacklistDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitleRes(R.string.add_to_blacklist_tips);
        builder.setMessage(ResourceUtil.getString(R.string.add_to_blacklist_message));
        builder.setLeftText(ResourceUtil.getString(R.string.cancel));
        builder.setRightText(ResourceUtil.getString(R.string.ok));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before the presenter call and the statistics event,
                // which uses the "PullBlack" action.
                presenter.addToBlacklist();
                StatisticsEvent.EventBuilder builder =
                        new StatisticsEvent.EventBuilder(3265);
                builder.setAction("PullBlack");
                builder.send();
            }
        }).build(this).show();
    }

    /**
     * The three error states share the same steps: hide the tab strip, both dividers, and let the
     * pager adapter show the matching message page.
     */
    private void showAccountDeletedStatus() {
        tabLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        header.setDividerVisibility(View.GONE);
        pagerAdapter.showAccountDeletedPage();
    }

    private void showApiExceptionStatus() {
        tabLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        header.setDividerVisibility(View.GONE);
        pagerAdapter.showApiExceptionPage();
    }

    private void showChannelDeletedStatus() {
        tabLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        header.setDividerVisibility(View.GONE);
        pagerAdapter.showChannelNotExistPage();
    }

    public boolean isAlive() {
        // Treats a finishing activity as gone; dialog and menu paths check this before showing UI.
        return !isFinishing();
    }

    @Override
    public void onAccountDeleted() {
        showAccountDeletedStatus();
    }

    @Override
    public void onApiException() {
        showApiExceptionStatus();
    }

    @Override
    public void onChannelNotExist() {
        showChannelDeletedStatus();
    }

    @Override
    public void onBack(View view) {
        // Called before super so the main task is brought forward or relaunched before this
        // activity finishes.
        returnToNavibar();
        super.onBack(view);
    }

    /**
     * Routes a back-button click through onBackPressed so it gets the same return-to-main-task
     * step.
     */
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        returnToNavibar();
        super.onBackPressed();
    }

    public void onMoreClicked(View view) {
        if (isAlive()) {
            // Captured when the sheet opens, so the first item's label and its action stay
            // consistent even if the state changes while the sheet is open.
            final boolean blacklisted = presenter.isBlacklisted();
            ActionSheet.newInstance(new String[]{ResourceUtil.getString(
                    blacklisted ? R.string.remove_from_blacklist :
                            R.string.add_to_blacklist),
                    ResourceUtil.getString(R.string.accuse_user)}, new ActionSheet.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    // The sheet can outlive a finishing activity, so the check is repeated when an
                    // item is picked.
                    if (!isAlive()) {
                        return;
                    }
                    switch (position) {
                        case 0:
                            // Removing from the blacklist needs no confirmation and sends the same
                            // event id as adding, with the "LiftBlack" action.
                            if (blacklisted) {
                                presenter.removeFromBlacklist();
                                StatisticsEvent.EventBuilder builder =
                                        new StatisticsEvent.EventBuilder(3265);
                                builder.setAction("LiftBlack");
                                builder.send();
                            } else {
                                showBlacklistDialog();
                            }
                            break;
                        case 1:
                            showAccuseDialog();
                            break;
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        // Reads the current preference rather than the nightMode argument, and recolors the root
        // and tab text that the base class does not handle.
        findViewById(R.id.rootView).setBackgroundColor(getResources()
                .getColor(NightModePrefs.getInstance().isNightMode() ? R.color.panel_bg_nt
                        : R.color.panel_bg));
        tabLayout.setDefaultTabTextColor(buildTabTextColors());
    }

    @Override
    public void onPause() {
        // Turns off the transition animation when leaving this screen.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Passes true only on the first resume; every later resume passes false.
            presenter.setRefreshing(firstResume);
            firstResume = false;
        }
    }

    @Override
    public void showUserInfoData(ProfileUserItem userItem) {
        // Presenter results can arrive after the activity starts finishing, so the header is left
        // alone in that case.
        if (!isAlive()) {
            return;
        }
        updateUserInfoHeader(userItem);
    }

    @Override
    public void setIsInBlackList(boolean isInBlackList) {
        // Guards against a blacklist result arriving before any header exists.
        if (header != null) {
            header.setInBlackList(isInBlackList);
        }
    }

    @Override
    public void setProfileTabs(List<FullContentNaviItem> tabItems,
                               boolean forceRefresh, boolean fromCache,
                               String channelId, ProfileUserItem profileUser,
                               int lastPosition) {
        // The adapter returns the tab to select, which may come from lastPosition. Tabs are
        // rebuilt first so updateTabs sees the new tab types and the pager can scroll to a valid
        // index.
        int currentTab = pagerAdapter.setTabs(tabItems, forceRefresh, fromCache, channelId,
                profileUser, lastPosition);
        updateTabs(tabItems);
        viewPager.setCurrentItem(currentTab, true);
    }
}
