/*
 * A bottom navigation bar that builds one tab view per config from BottomTabManager into a
 * LinearLayout and keeps track of which tab is selected. Construction inflates the layout,
 * registers with EventBus, picks the initial tab type and registers a night-mode receiver;
 * onDestroy undoes both registrations. The tab events and the night-mode broadcast run the same
 * rebuild: load configs, populateTabs, reset each tab, then lay them out. A config whose url
 * equals Group.FROMID_OLYMPIC goes to a separate middle image tab, and layoutAppTabs leaves room
 * for it. Every selection path ends in selectTab, which ignores user taps within 500 ms of the
 * previous switch and notifies listeners.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomTabFactory;
import unnamed.AbTestSwitch;
import unnamed.BottomTabController;
import unnamed.BottomTab;
import unnamed.BottomTabConfig;
import unnamed.EmptyBaseEvent;
import unnamed.DiscoverConfig;
import unnamed.DefaultEvent;
import unnamed.AppSettings;
import unnamed.FlagEvent;
import unnamed.ExperimentManager;
import unnamed.EmptyEvent2;
import unnamed.AdvertisementModule;
import unnamed.AppLaunchStats;
import unnamed.ThemeManager;
import unnamed.NightModePrefs;
import unnamed.GuestEnterReporter;
import unnamed.SessionKey;
import unnamed.ScreenUtil;
import unnamed.NightModeBroadcasts;
import unnamed.ThreadUtil;
import unnamed.StatisticsEvent;
import unnamed.ChannelUtils;
import unnamed.ShortcutIntentParser;
import unnamed.LogUtils3;
import unnamed.AnalyticsReporter;
import unnamed.AppDataManager;
import unnamed.BottomTabManager;

public class HomeBottomTabViewV3 extends YdLinearLayout {
    public static final String TAG = HomeBottomTabViewV3.class.getSimpleName();

    /**
     * Every child is treated as a BaseBottomTabView and cast without a check. The middle tab is
     * never added here.
     */
    public LinearLayout tabContainer;
    public ImageBottomTabView middleTabView;
    /**
     * vacancyWidth comes from setMiddleVacancy. vacancyPadding copies it only when populateTabs
     * finds a middle config, and is 0 otherwise; layoutAppTabs reads vacancyPadding.
     */
    public int vacancyWidth;
    public int vacancyPadding;

    /**
     * A non-null value means a global-layout listener is still pending. Both inflateTabLayout and
     * scheduleTabLayout share this field, so at most one listener is added at a time.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Time of the last selection, whether or not a user made it, used by isRecentSwitch.
     */
    public long lastSwitchTime;
    public OnTabChangeListener tabChangeListener;
    public final List<OnTabChangeListener> tabChangeListeners;

    /**
     * These stay -1 unless initTabType takes the first-run experiment path. They are then passed
     * to the A/B report in reloadBottomTabs.
     */
    public int sourceType = -1, extraType = -1;
    public BottomTabType selectedTabType = BottomTabType.HOME_PAGE;

    /**
     * The field initializer runs while selectedTabType is still HOME_PAGE; initTabType later
     * overwrites it. Only initTabType assigns it, and it is what loadTabs receives.
     */
    public BottomTabType currentTabType = selectedTabType;
    /**
     * Width the tab widths are derived from. It starts as the smaller screen side, becomes the
     * container width after the first layout, and becomes the screen width on configuration
     * change.
     */
    public int screenWidth;

    //无处安放的BroadcastReceiver的初始化
    public BroadcastReceiver configReceiver;

    public HomeBottomTabViewV3(Context context) {
        super(context);
        tabChangeListeners = new ArrayList<>();
        init3(context);
    }

    public HomeBottomTabViewV3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tabChangeListeners = new ArrayList<>();
        init3(context);
    }

    public HomeBottomTabViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabChangeListeners = new ArrayList<>();
        init3(context);
    }

    /**
     * The order matters: inflation must come first because scheduleTabLayout and the receiver use
     * tabContainer. No tabs are built here; they appear only after an event, a broadcast or
     * onTabTypeChanged.
     */
    public final void init3(Context context) {
        //最小的屏宽是计算宽度的基础（测试版）
        screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

        inflateTabLayout(context);
        EventBus.getDefault().register(this);
        initTabType();

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                BottomTabManager.getInstance().loadTabs(currentTabType);
                reloadBottomTabs(false);
                refreshAllTabs();
                scheduleTabLayout();
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(getContext(), broadcastReceiver);
        configReceiver = broadcastReceiver;
    }

    /**
     * The priority is the tab parsed from the channel, then the default tab from settings. Only if
     * both give NONE, and only on first run, is the experiment value used: 1 gives THEME, 2 gives
     * REBOOT and anything else gives HOME_PAGE. If the A/B switch is on, the SessionKey value
     * replaces the experiment value and is also kept in extraType. If none of these apply,
     * selectedTabType keeps its current value.
     */
    public final void initTabType() {
        BottomTabType bottomTabType = BottomTabType.fromString(ChannelUtils.parseBottomTab());
        if (bottomTabType == BottomTabType.NONE) {
            String tabType = AppSettings.getInstance().getDefaultBottomTab();
            if (!TextUtils.isEmpty(tabType)) {
                bottomTabType = BottomTabType.fromString(tabType);
            }
        }

        if (bottomTabType != BottomTabType.NONE) {
            selectedTabType = bottomTabType;
        } else if (AppLaunchStats.getInstance().isFirstRun()) {
            sourceType = ExperimentManager.getInstance().getExperiment(DiscoverConfig.class).getDiscoverValue();
            int initType = sourceType;
            if (AbTestSwitch.getInstance().isEnabled()) {
                initType = SessionKey.getInstance().getInvalid();
                extraType = initType;
            }

            switch (initType) {
                case 1:
                    selectedTabType = BottomTabType.THEME;
                    break;
                case 2:
                    selectedTabType = BottomTabType.REBOOT;
                    break;
                default:
                    selectedTabType = BottomTabType.HOME_PAGE;
                    break;
            }
        }

        currentTabType = selectedTabType;
    }

    public final void inflateTabLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_bottom_tab_view_2, this, true);

        tabContainer = (LinearLayout) findViewById(R.id.app_tab);
        if (layoutListener == null) {
            // On the first layout, the real container width replaces screenWidth. If it differs
            // from the screen width by more than 3 px, the configuration is rewritten before the
            // tabs are laid out.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    screenWidth = tabContainer.getWidth();
                    if (Math.abs(screenWidth - ScreenUtil.getScreenWidth()) > 3) {
                        Resources resources = tabContainer.getResources();
                        Configuration configuration = resources.getConfiguration();
                        // The container width is written into screenWidthDp. Example: 720 px at
                        // density 2 gives 360. Subscribers are then told via EmptyBaseEvent.
                        configuration.screenWidthDp = (int) (screenWidth / ScreenUtil.getDensity());
                        ScreenUtil.updateConfiguration(configuration);
                        EventBus.getDefault().post(new EmptyBaseEvent());
                    }
                    layoutAppTabs();

                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // earlier name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        tabContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // Clearing the field lets scheduleTabLayout register a new listener later.
                    layoutListener = null;
                }
            };
            tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tabContainer == null) {
            return;
        }

        // This uses the screen width, not the container width, and lays out at once, with no check
        // for an even child count.
        screenWidth = ScreenUtil.getScreenWidth();
        layoutAppTabs();
    }

    /**
     * Must be called to balance the EventBus registration and the receiver registration made in
     * init3.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), configReceiver);
        configReceiver = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof EmptyEvent2 ||
                event instanceof FlagEvent ||
                event instanceof DefaultEvent) {
            // The same rebuild as the night-mode receiver. Passing false means no A/B report and
            // no statistics event.
            BottomTabManager.getInstance().loadTabs(currentTabType);
            reloadBottomTabs(false);
            refreshAllTabs();
            scheduleTabLayout();
        }
    }

    public void selectMiddleTab() {
        // fromUser is false, so the 500 ms guard does not apply. A null middleTabView makes
        // selectTab return early.
        selectTab(middleTabView, false);
    }

    public void setMiddleVacancy(final ImageBottomTabView middleTab, int middleWidth) {
        middleTabView = middleTab;
        // Taps on the middle tab are user selections and go through the 500 ms guard.
        middleTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(middleTab, true);
            }
        });
        // vacancyPadding, which layoutAppTabs reads, only picks up this width at the next
        // populateTabs.
        vacancyWidth = middleWidth;
        scheduleTabLayout();
    }

    public void stopMiddleTabVideo(Activity activity) {
        if (activity == null || middleTabView == null) {
            return;
        }

        // Only a visible middle tab is passed to VideoManager.
        if (middleTabView.getVisibility() == VISIBLE) {
            VideoManager.getInstance().addFragmentView(activity, middleTabView);
        }
    }

    public void setShowRebootRefresh(boolean showRefresh) {
        // The REBOOT tab must be a RebootBottomTabView for this cast to succeed. If there is no
        // REBOOT tab, nothing happens.
        RebootBottomTabView rebootTab = (RebootBottomTabView) findTabByType(BottomTabType.REBOOT);
        if (rebootTab != null) {
            rebootTab.setNeedShowRefresh(showRefresh);
            rebootTab.setHighIconDrawable();
        }
    }


    @Deprecated
    public void setOnAppClickListener(OnTabChangeListener listener) {
        LogUtils3.info(TAG, "setOnAppClickListener: ");
        // Called after the list listeners in selectTab.
        this.tabChangeListener = listener;
    }

    public void onTabTypeChanged(ShortcutIntentParser parser) {
        if (parser != null && parser.hasTab()) {
            // The parser's tab becomes the target selectCurrentTab looks for, but loadTabs still
            // receives currentTabType.
            selectedTabType = parser.getTab();
        }
        BottomTabManager.getInstance().loadTabs(currentTabType);
        reloadBottomTabs(true);
    }

    public LinearLayout getTabParentView() {
        return tabContainer;
    }

    /**
     * When reportHit is true, the A/B groups are reported with the config types joined, or
     * "default" when the configs did not come from the cache. guestAbTestType stays -1 unless the
     * A/B switch is on.
     */
    public final void reloadBottomTabs(boolean reportHit) {
        boolean fromCache = BottomTabManager.getInstance().isFromCache();
        List<BottomTabConfig> bottomTabConfigs = BottomTabManager.getInstance().getTabs();
        populateTabs(bottomTabConfigs);
        if (reportHit) {
            LogUtils3.debug(TAG, "bottomData=" + fromCache);
            StringBuilder sb = new StringBuilder();
            if (fromCache) {
                sb.append(BottomTabFactory.joinTypes(bottomTabConfigs));
            } else {
                sb.append("default");
            }
            int guestAbTestType = -1;
            if (AbTestSwitch.getInstance().isEnabled()) {
                guestAbTestType = SessionKey.getInstance().computeLevel();
            }
            GuestEnterReporter.reportAbTestGroups(sourceType, extraType, sb.toString(), guestAbTestType);
        }
        selectCurrentTab(reportHit);
    }

    /**
     * If the wanted type has no tab, the first child is selected. The selection is not from a
     * user, so the 500 ms guard is skipped. tabChanged adds statistics event 805 carrying the
     * selected tab's report code.
     */
    public final void selectCurrentTab(boolean tabChanged) {
        if (tabContainer == null || tabContainer.getChildCount() == 0) {
            return;
        }
        BaseBottomTabView selectedView = findTabByType(selectedTabType);
        if (selectedView == null) {
            selectedView = (BaseBottomTabView) tabContainer.getChildAt(0);
        }
        selectTab(selectedView, false);
        if (tabChanged) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(805);
            eventBuilder.setReportCode(BottomTabController.getReportCode(selectedView.data.tabType));
            eventBuilder.submit();
        }
    }

    public final void selectTab(BottomTab selectedView, boolean fromUser) {
        if (selectedView == null || selectedView.getBottomTabData() == null) {
            return;
        }
        // Only user taps are dropped. lastSwitchTime is still updated for programmatic selections,
        // so a tap within 500 ms after one is ignored.
        if (isRecentSwitch() && fromUser) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        selectedTabType = selectedView.getBottomTabData().tabType;

        // Listeners in the list are told first, then the single deprecated listener, and only
        // after that is the selection drawn.
        for (OnTabChangeListener listener : tabChangeListeners) {
            listener.onTabChanged(selectedView, fromUser);
        }
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(selectedView, fromUser);
        }
        updateTabSelection(selectedView);
    }

    /**
     * The interval must be strictly between 0 and 500 ms. A tap 300 ms after the last switch gives
     * true, while equal timestamps or a clock that went backwards give false.
     */
    public final boolean isRecentSwitch() {
        long interval = System.currentTimeMillis() - lastSwitchTime;
        return 0 < interval && interval < 500;
    }

    public final void updateTabSelection(BottomTab selectedView) {
        if (selectedView == null) {
            return;
        }
        // Only when the target reports isTabVisible false are all visible tabs, the middle tab
        // included, deselected and the target selected and reported. refresh runs on the target in
        // both cases.
        if (!selectedView.isTabVisible()) {
            int count = tabContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                BaseBottomTabView tab = (BaseBottomTabView) tabContainer.getChildAt(i);
                if (tab.isTabVisible()) {
                    tab.setTabSelected(false, false);
                }
            }
            if (middleTabView != null && middleTabView.isTabVisible()) {
                middleTabView.setTabSelected(false, false);
            }
            selectedView.setTabSelected(true, true);
            // The analytics report runs on a background thread and reads the tab's data inside the
            // runnable.
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    BottomTabConfig data = selectedView.getBottomTabData();
                    if (data != null) {
                        final BottomTabType tabType = data.tabType;
                        if (tabType != null) {
                            AnalyticsReporter.reportExploreTab(tabType.getValue());
                        }
                    }
                }
            });

        }
        selectedView.refresh();
    }

    public void selectTabView(BottomTabType type, String url) {
        BaseBottomTabView bottomTabView = findTabView(type, url);
        if (bottomTabView != null) {
            selectTab(bottomTabView, true);
        }
    }

    /**
     * && binds tighter than ||: URL-link tabs match only by url, and other tabs only by type. A
     * URL-link tab of type VIDEO is never found by type VIDEO. Returns null when nothing matches.
     */
    public final BaseBottomTabView findTabView(@NonNull BottomTabType type, String url) {
        if (tabContainer == null || tabContainer.getChildCount() == 0) {
            return null;
        }
        int count = tabContainer.getChildCount();
        BaseBottomTabView tabView = null;
        for (int i = 0; i < count; i++) {
            BaseBottomTabView bottomTab = (BaseBottomTabView) tabContainer.getChildAt(i);
            BottomTabConfig bottomTabData = bottomTab.data;
            LogUtils3.debug(TAG, "getBottomTabView=" + bottomTabData.tabType);
            if (!bottomTabData.isUrlLink() && type == bottomTabData.tabType || bottomTabData.isUrlLink() && bottomTabData.url.equals(url)) {
                return bottomTab;
            }
        }
        return tabView;
    }

    /**
     * Returns the first child whose config has the given type, or null.
     */
    public BaseBottomTabView findTabByType(@NonNull BottomTabType type) {
        if (tabContainer == null || tabContainer.getChildCount() == 0) {
            return null;
        }
        int count = tabContainer.getChildCount();
        BaseBottomTabView tabView = null;
        for (int i = 0; i < count; i++) {
            BaseBottomTabView bottomTab = (BaseBottomTabView) tabContainer.getChildAt(i);
            BottomTabConfig bottomTabData = bottomTab.data;
            LogUtils3.debug(TAG, "getBottomTabView=" + bottomTabData.tabType);
            if (bottomTabData != null && type == bottomTabData.tabType) {
                return bottomTab;
            }
        }
        return tabView;
    }

    public void addTabChangeListener(OnTabChangeListener listener) {
        // contains uses equals, so adding a listener that is already in the list has no effect.
        if (!tabChangeListeners.contains(listener)) {
            tabChangeListeners.add(listener);
        }
    }

    public void selectGroupTab(Group group) {
        selectTabForGroup(group, true);
    }

    /**
     * checked is passed on as fromUser. No matching group tab gives index 0, so the first tab is
     * selected.
     */
    public void selectTabForGroup(Group group, boolean checked) {
        if (tabContainer == null) {
            return;
        }

        int tabsCount = tabContainer.getChildCount();
        int groupTabIndex = findGroupTabIndex(group);
        if (tabsCount == 0 || groupTabIndex >= tabsCount) {
            return;
        }

        selectTab((BaseBottomTabView) tabContainer.getChildAt(groupTabIndex), checked);
    }

    /**
     * A tab matches when its linkType is "group", ignoring case, and its url equals the group's id
     * or fromId. The first match wins. A null group or no match gives 0.
     */
    public final int findGroupTabIndex(Group group) {
        int index = 0;
        if (group == null) {
            return index;
        }

        int count = tabContainer.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = tabContainer.getChildAt(i);
            if (view instanceof BottomTab
                    && ((BottomTab) view).getBottomTabData() != null
                    && !TextUtils.isEmpty(((BottomTab) view).getBottomTabData().url)
                    && "group".equalsIgnoreCase(((BottomTab) view).getBottomTabData().linkType)) {
                String fromid = ((BottomTab) view).getBottomTabData().url;
                if (TextUtils.isEmpty(fromid)) {
                    continue;
                }
                if (fromid.equals(group.id) || fromid.equals(group.fromId)) {
                    index = i;
                    break;
                }
            }
        }
        return index == count ? 0 : index;
    }

    public final void populateTabs(List<BottomTabConfig> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        int configCount = tabs.size();
        // The middle config is included in configCount. For example, width 1080, no padding and 5
        // configs give 216 px per tab.
        int tabWidth = (screenWidth - tabContainer.getPaddingLeft() - tabContainer.getPaddingRight()) / configCount;

        AdvertisementModule.getInstance().setScreenSize(tabWidth, tabContainer.getPaddingLeft(),
                tabContainer.getHeight());
        // Removing the old children first keeps repeated rebuilds from adding duplicate tabs.
        tabContainer.removeAllViews();

        //夜间模式、搜索框背景色
        if (NightModePrefs.getInstance().isNightMode()) {
            tabContainer.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (AppDataManager.getInstance().isCustomBottomBgEnabled()) {
                // A color string that cannot be parsed is ignored, so the previous background
                // stays.
                try {
                    String search_bg = AppDataManager.getInstance().getSearchBgImage();
                    tabContainer.setBackgroundColor(Color.parseColor(search_bg));
                } catch (Exception e) {
                }
            } else {
                tabContainer.setBackgroundColor(Color.WHITE);
            }
        }

        boolean hasMiddleTab = false;
        for (int i = 0, len = configCount; i < len; ++i) {
            BottomTabConfig configV2 = tabs.get(i);
            // The middle config only feeds middleTabView and never gets a view in the container.
            if (TextUtils.equals(Group.FROMID_OLYMPIC, configV2.url)) {
                if (middleTabView != null) {
                    middleTabView.setData(configV2);
                }
                hasMiddleTab = true;
                continue;
            }

            BaseBottomTabView tab = BottomTabFactory.createTab(getContext(), configV2);

            // A config the factory cannot turn into a view is skipped.
            if (tab == null) {
                continue;
            }

            // The view is added before its layout params are read, so the container has given it
            // params whose width can be set.
            tabContainer.addView(tab);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            params.width = tabWidth;
            tab.setLayoutParams(params);
            tab.setData(configV2);
            tab.setTabSelected(false, false);
            setAppClickEvent(tab);
        }
        if (hasMiddleTab && middleTabView != null) {
            middleTabView.setVisibility(VISIBLE);
            vacancyPadding = vacancyWidth;
        } else if (middleTabView != null) {
            middleTabView.setVisibility(GONE);
            vacancyPadding = 0;
        }
    }

    /**
     * With no vacancy, each tab gets an equal share of the inner width. With a vacancy, each tab
     * is the home icon width plus two gaps, and the child at count / 2 gets a left margin that
     * opens room for the middle tab. With count 0 the loop does not run, so there is no division.
     */
    public final void layoutAppTabs() {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            BaseBottomTabView child = (BaseBottomTabView) tabContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            int width = screenWidth - tabContainer.getPaddingLeft() - tabContainer.getPaddingRight();
            if (vacancyPadding == 0) {
                params.width = width / count;
                params.leftMargin = 0;
                child.setLayoutParams(params);
            } else {
                // The icon width is the home tab icon's width in the current bottom-tab theme.
                int tabWidth = ThemeManager.getInstance().getBottomTabRes().getSelectedIcon(BottomTabType.HOME_PAGE).getIntrinsicWidth();
                // Example: width 1080, vacancy 200, icon 80 and 4 tabs give (1080 - 200 - 320) /
                // 10 = 56, so itemWidth is 56 * 2 + 80 = 192, and child 2 gets a left margin of
                // 1080 - 768 = 312.
                int itemWidth = ((width - vacancyPadding - tabWidth * count) / (2 * count + 2)) * 2 + tabWidth;
                params.width = itemWidth;
                child.setLayoutParams(params);
                if (i == count / 2) {
                    params.leftMargin = width - itemWidth * count;
                } else {
                    params.leftMargin = 0;
                }
                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Clicks on tabs count as user selections and go through the 500 ms guard.
     */
    private void setAppClickEvent(BaseBottomTabView bottomTabView) {
        bottomTabView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(bottomTabView, true);
            }
        });
    }

    /**
     * Lays out the tabs now, or once the container has been laid out if it has no width yet.
     */
    public final void scheduleTabLayout() {
        if (tabContainer == null) {
            return;
        }

        // When a listener is already pending, such as the one from inflateTabLayout, none is
        // added; that listener runs layoutAppTabs whatever the child count.
        if (tabContainer.getWidth() == 0) {// maybe width will be set after
            if (layoutListener == null) {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        relayoutIfEvenCount();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getTabParentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            getTabParentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        layoutListener = null;
                    }
                };
                tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        } else {
            //FIXME layout specially when even tab count when middle tab used(should use relative layout)
            relayoutIfEvenCount();
        }
    }

    /**
     * Only an even number of tabs is laid out again. With an odd number, the widths set by
     * populateTabs remain; for example, 4 tabs are laid out again and 5 are not.
     */
    public final void relayoutIfEvenCount() {
        if (tabContainer == null || tabContainer.getChildCount() % 2 != 0) {
            return;
        }
        layoutAppTabs();
    }

    /**
     * Layout is scheduled before each tab is reset; with no width yet, the layout runs later.
     */
    public final void refreshAllTabs() {
        if (tabContainer == null) {
            return;
        }
        scheduleTabLayout();
        int childViewCount = tabContainer.getChildCount();
        for (int i = 0; i < childViewCount; ++i) {
            BaseBottomTabView childView = (BaseBottomTabView) tabContainer.getChildAt(i);
            childView.resetTab();
        }
    }

    /**
     * The home screen is back: the tabs' badges are drawn again, as they may have changed while it
     * was away.
     */
    public void onResume() {
        refreshTabTheme();
    }

    /**
     * The home screen goes to the background: the middle tab's video is stopped.
     */
    public void onPause() {
        if (getContext() instanceof Activity) {
            stopMiddleTabVideo((Activity) getContext());
        }
    }

    /**
     * Each container tab receives the same badge value; the middle tab is not updated.
     */
    public void refreshTabTheme() {
        if (tabContainer == null) {
            return;
        }

        int childViewCount = tabContainer.getChildCount();
        for (int i = 0; i < childViewCount; ++i) {
            BaseBottomTabView childView = (BaseBottomTabView) tabContainer.getChildAt(i);
            childView.updateBadge(AppDataManager.getInstance().getBadgeShown());
        }
    }

    /**
     * needStatistics receives the fromUser flag given to selectTab.
     */
    public interface OnTabChangeListener {
        void onTabChanged(BottomTab view, boolean needStatistics);
    }
}
