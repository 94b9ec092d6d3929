/*
 * Drives the home screen's bottom tab bar. The constructor wires the bar view, the reserved middle
 * slot, launch-intent channel routing and a short-video guide; after that, the bar's tab-change
 * callback sends each tap to a per-type handler. Handlers run before currentTabData is replaced,
 * so inside them getCurrentTabType() still names the tab being left, and a forceRefresh tap on the
 * tab already shown refreshes its cached fragment instead. After the handler, the callback logs
 * the from/to transition, stores the new config, asks the fragment provider to show it and copies
 * the tab's group into AppConfig. onResume, onPause and onDestroy pass lifecycle on to the bar
 * view and the guide.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.huodong.widget.webdialog.WebDialog;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.navibar.homebottom.view.ImageBottomTabView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineEntityId;

/**
 * Manages the home bottom tab bar of the application.
 * It handles switching between tabs and selects the fragment accordingly.
 */
public class BottomTabController {

    public final NavibarHomeActivity activity;
    public final BottomTabFragments fragmentProvider;
    public HomeBottomTabViewV3 tabView;
    public ImageBottomTabView middleTabView;
    /**
     * Config of the tab last shown. It is null until the first completed tab change, and
     * getCurrentTabType() then reports NONE.
     */
    public BottomTabConfig currentTabData = null;
    public ShortVideoTabGuide pageNavigator;

    public BottomTabController(NavibarHomeActivity activity, BottomTabFragments fragmentProvider) {
        this.activity = activity;
        this.fragmentProvider = fragmentProvider;

        // Order matters here. initBottomBar must run before initMiddleTab and
        // handleLaunchParamsOf, which both dereference tabView. pageNavigator is set only at the
        // end, and onDestroy relies on it.
        initState();
        initBottomBar();
        initMiddleTab();
        handleLaunchParamsOf(ShortcutIntentParser.parse(activity.getIntent()));
        // Runs while currentTabData is still null, so the group looked up is the one cached for
        // NONE; with none cached, AppConfig is left as it was.
        syncCurrentGroupInfo();
        initPageNavigator(activity);
    }

    /*
       Get the startup channelId of g181
    */
    public static String getStartupChannelId() {
        // Returns the first channel in group g181 whose startUPChannel flag is 1. It returns an
        // empty string when the group is not cached, has no channels, or has no flagged channel.
        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");

        if (group == null) {
            return "";
        }
        List<Channel> cList = ChannelManager.getInstance().getGroupChannels("g181");
        if (cList == null || cList.isEmpty()) {
            return "";
        }
        String channelId = "";
        for (Channel c : cList) {
            if (c.startUPChannel == 1) {
                channelId = c.id;
                break;
            }
        }
        // Clears the session's pending channel id, but only on this path; the early empty returns
        // above leave it set.
        SessionState.setChannelId("");
        return channelId;
    }

    public final void initState() {
    }

    public final void handleYouLiaoTab() {
    }

    public final void onResumeTabs() {
    }

    public final void onResumeFinished() {
    }

    public void onResume() {
        // AppConfig is refreshed from the current tab's group before the bar view and the video
        // manager resume.
        syncCurrentGroupInfo();
        tabView.onResume();
        attachVideoManager();
        onResumeTabs();
        onResumeFinished();
    }

    public void onPause() {
        tabView.onPause();
    }

    public final void initBottomBar() {
        tabView = activity.findViewById(R.id.bottom_bar);
        tabView.setOnAppClickListener(new HomeBottomTabViewV3.OnTabChangeListener() {

            // Called by the bar on each tab tap. forceRefresh is handed to the handlers, which act
            // on it only when the tapped type equals the tab still recorded in currentTabData.
            @Override
            public void onTabChanged(BottomTab tab, boolean forceRefresh) {
                BottomTabConfig tabData = tab.getBottomTabData();
                // A tab without a config is ignored entirely: no video release, no logging, no
                // state change.
                if (tabData == null) {
                    return;
                }
                VideoManager.getInstance().hideAndReleaseVideoView();
                handleTabChanged(tabData);

                // Pops the theme tracing id on every change; handleThemeTab pushes one again only
                // when the theme tab is entered from another tab.
                ThemeActionTracer.getInstance().popEventId(null, ThemeActionTracer.themeAggregateSource);
                // Set only by the PROFILE branch, which posts LoginStateEvent(true) itself. Every
                // other path that reaches the end posts LoginStateEvent(false) instead.
                boolean isLoginEvent = false;

                switch (tabData.tabType) {
                    case HOME_PAGE:
                        handleHomeTab(tabData, forceRefresh);
                        break;
                    case VIDEO:
                        handleVideoTab(tabData, forceRefresh);
                        break;
                    case FOLLOW:
                        handleWemediaTab(tabData);
                        break;
                    case PROFILE:
                        handleFirecrackerTab(tab.isTabEnabled());
                        isLoginEvent = true;
                        EventBus.getDefault().post(new LoginStateEvent(true));
                        break;
                    case THEME:
                        handleThemeTab(tabData);
                        break;
                    case REBOOT:
                        handleRebootTab(tabData, forceRefresh);
                        break;
                    case YOU_LIAO:
                        handleYouLiaoTab();
                        break;
                    case SHORT_VIDEO:
                        // A true result means a separate short-video screen was started. The
                        // method then returns before logging, updating currentTabData or showing a
                        // fragment, so the previous tab stays current.
                        if (handleShortVideoTab(tabData, forceRefresh)) {
                            return;
                        }
                        break;
                    case FM:
                        handleFmTab(tabData, forceRefresh);
                        break;
                    case NOVEL:
                        handleNovelTab(tabData, forceRefresh);
                        break;
                    case TV:
                        handleMiguTab(tabData, forceRefresh);
                        break;
                    case BOIL_POINT:
                        handleBoilPointTab(tabData, forceRefresh);
                        break;
                    case OLYMPIC:
                        // OLYMPIC runs both the Olympic handler and the boil-point handler with
                        // the same config.
                        handleOlympicTab(tabData, forceRefresh);
                        handleBoilPointTab(tabData, forceRefresh);
                        break;
                    case NEW_HEAT:
                        handleHotSpotTab(tabData, forceRefresh);
                        break;
                    default:
                        // Types without their own case open a web tab when their config is a URL
                        // link, and otherwise go through the home tab handler.
                        if (tabData.isUrlLink()) {
                            handleWebTab(tabData, forceRefresh);
                        } else {
                            handleHomeTab(tabData, forceRefresh);
                        }
                        break;
                }
                // Logged before currentTabData changes, so the from code is the previous tab's and
                // the to code the new one's; e.g. home to video sends 1 then 2.
                reportTabBoundClick(tabData.tabType);

                // From here on, getCurrentTabType() returns the new type.
                currentTabData = tabData;
                fragmentProvider.showTab(tabData);

                // Now reads the new type, so AppConfig gets the shown tab's group id and fromId,
                // if a group is cached for it.
                syncCurrentGroupInfo();

                fragmentProvider.showTab(tabData);

                if (!isLoginEvent) {
                    EventBus.getDefault().post(new LoginStateEvent(isLoginEvent));
                }
            }
        });
        // Clears video data sources once during setup; later tab changes only hide and release the
        // video view.
        VideoManager.getInstance().clearDataSources();
    }

    public final void initMiddleTab() {
        middleTabView = activity.findViewById(R.id.middle_tab_view);
        // Reserves a 62 dp gap in the bar for the middle view, converted to pixels for the current
        // density.
        tabView.setMiddleVacancy(middleTabView, ScreenUtil.dp2px(62.0F));
    }

    public boolean showPromotionTab() {
        // Returns false and leaves the bar unchanged when group g184 is not in the user data
        // cache; otherwise asks the bar to select that group's tab.
        Group mPromotionsGroup = UserDataStore.getInstance().getUserDataCache()
                .getGroupById("g184");
        if (mPromotionsGroup != null) {
            tabView.selectGroupTab(mPromotionsGroup);
            return true;
        }
        return false;
    }

    public boolean showSecondaryGroupTab(boolean shouldSmoothScroll) {
        // Same pattern as showPromotionTab, but through selectTabForGroup, which also takes the
        // smooth-scroll flag.
        Group mSecondaryGroup = UserDataStore.getInstance().getUserDataCache()
                .getGroupById("g247");
        if (mSecondaryGroup != null) {
            tabView.selectTabForGroup(mSecondaryGroup, shouldSmoothScroll);
            return true;
        }
        return false;
    }

    public boolean showVideoChannelTab(boolean shouldSmoothScroll) {
        // Same lookup-then-select pattern for group g181.
        Group videoGroup = UserDataStore.getInstance().getUserDataCache()
                .getGroupById("g181");
        if (videoGroup != null) {
            tabView.selectTabForGroup(videoGroup, shouldSmoothScroll);
            return true;
        }
        return false;
    }

    public boolean showTertiaryGroupTab(boolean shouldSmoothScroll) {
        // Same lookup-then-select pattern for group g245.
        Group mThirdGroup = UserDataStore.getInstance().getUserDataCache()
                .getGroupById("g245");
        if (mThirdGroup != null) {
            tabView.selectTabForGroup(mThirdGroup, shouldSmoothScroll);
            return true;
        }
        return false;
    }

    public BottomTabType getSelectedTabType() {
        return getCurrentTabType();
    }

    public void setRebootRefreshVisible(boolean isVisible) {
        tabView.setShowRebootRefresh(isVisible);
    }

    public View getTabView() {
        return tabView;
    }

    public final void handleHomeTab(BottomTabConfig tabData, boolean forceRefresh) {
        // Read tracking is turned off by the home, video, reboot and short-video handlers, and
        // turned on by the theme, follow and profile handlers.
        ReadTracker.getInstance().setEnabled(false);
        // A refresh tap on the home tab already shown reloads it, while a switch to home only logs
        // the switch event. The click report below is sent in both cases.
        if (forceRefresh && getCurrentTabType().isHomePage()) {
            refreshHomeTab(tabData);
        } else {
            AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "navi_home_click_switch");
        }
        reportHomeClick();
    }

    public static int getReportCode(BottomTabType tabType) {
        // Maps a tab type to the page id used in click statistics by its enum position, so
        // reordering BottomTabType changes the codes. For example, the constant at ordinal 4
        // yields 5000, while positions without a case, such as 3, yield 0, as does null.
        if (tabType == null) {
            return 0;
        }
        // report codes are keyed by the tab type's declaration order
        switch (tabType.ordinal()) {
            case 1:
                return 17;
            case 2:
                return 200;
            case 4:
                return 5000;
            case 6:
                return 202;
            case 7:
                return 201;
            case 8:
                return 5002;
            case 9:
                return 5200;
            case 10:
                return 203;
            case 14:
                return 6062;
            default:
                return 0;
        }
    }

    public final int getCurrentReportCode() {
        // Handlers call this before currentTabData is updated, so the page ids in their click
        // events describe the tab being left.
        return getReportCode(getCurrentTabType());
    }

    public final BottomTabType getCurrentTabType() {
        if (currentTabData == null) {
            return BottomTabType.NONE;
        }
        return currentTabData.tabType;
    }

    public int getTabCode(BottomTabType tabType) {
        // Codes for the transition log in reportTabBoundClick, keyed by constant rather than
        // position. Types without a case, such as NONE, map to 0, as does null.
        if (tabType == null) {
            return 0;
        }
        switch (tabType) {
            case HOME_PAGE:
                return 1;
            case VIDEO:
                return 2;
            case SHORT_VIDEO:
                return 3;
            case THEME:
                return 4;
            case PROFILE:
                return 5;
            case REBOOT:
                return 23;
            case FM:
                return 26;
            case OLYMPIC:
                return 64;
            case NEW_HEAT:
                return 61;
            case NOVEL:
                return 33;
            default:
                return 0;
        }
    }

    public final void handleFmTab(BottomTabConfig tabData, boolean forceRefresh) {
        // Only a refresh tap on the FM tab already shown reloads its cached channel fragment. If
        // that fragment is not cached, the method returns before the 801 event is submitted.
        if (forceRefresh && getCurrentTabType().isFm()) {
            ChannelFragment channelFragment = (ChannelFragment) fragmentProvider.getCachedFragment(tabData.tabType);
            if (channelFragment == null) {
                return;
            }
            channelFragment.refreshCurrent();
        }
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPageId(getCurrentReportCode());
        eventBuilder.setActionName("AudioAlbumTab");
        eventBuilder.submit();
    }

    public final void attachVideoManager() {
        VideoManager.getInstance().addFragmentView(activity, tabView);
        if (tabView != null) {
            // Stops any video playing in the bar's middle tab when the screen resumes.
            tabView.stopMiddleTabVideo(activity);
        }
    }

    public final void handleRebootTab(BottomTabConfig tabData, boolean forceRefresh) {
        ReadTracker.getInstance().setEnabled(false);
        // The reload happens only on a refresh tap while the reboot tab is the one still recorded
        // as current.
        if (forceRefresh && getCurrentTabType() == BottomTabType.REBOOT) {
            handleRebootData(tabData);
        }
        reportRebootClick();
    }

    public final void handleRebootData(BottomTabConfig tabData) {
        RebootContentFragment rebootFragment = (RebootContentFragment) fragmentProvider.getCachedFragment(tabData.tabType);
        // Nothing happens when no fragment is cached for this type yet.
        if (rebootFragment == null) {
            return;
        }
        rebootFragment.reloadWebPage();
    }

    public final boolean handleShortVideoTab(BottomTabConfig tabData, boolean forceRefresh) {
        // Records that the short-video tab was tapped before any other check runs.
        PreferenceStore.putBoolean("has_click_shortvideo_tab", true);
        ReadTracker.getInstance().setEnabled(false);
        // There are three outcomes. A refresh tap on the shown short-video tab reloads its
        // fragment. A refresh tap from another tab with the mini-autoplay experiment on opens the
        // short-video channel in its own screen and returns true. Everything else, including a
        // failed channel lookup, just logs and returns false.
        if (forceRefresh && getCurrentTabType().isShortVideo()) {
            handleShortVideoData(tabData);
        } else if (forceRefresh && ExperimentManager.getInstance().getExperiment(MiniAutoplayConfig.class).isMiniAutoplayOn()) {
            Channel shortVideoChannel = ChannelManager.getInstance().getChannelByFromId(Group.FROMID_SHORTVIDEO);
            if (shortVideoChannel != null) {
                // Builds refresh data for the started screen, locating the request at the bottom
                // tab with action source "1".
                VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(activity, 0);
                vineIntentBuilder.setSourceFour();
                ChannelData.ChannelDataBuilder channelDataBuilder = ChannelData.newBuilder();
                channelDataBuilder.setChannel(shortVideoChannel);
                channelDataBuilder.setGroupId(ChannelManager.getInstance().getGroupIdByFromId(Group.FROMID_SHORTVIDEO));
                channelDataBuilder.setGroupFromId(Group.FROMID_SHORTVIDEO);
                channelDataBuilder.setLocation(ChannelData.Location.BOTTOM_TAB);
                channelDataBuilder.setActionSource("1");
                vineIntentBuilder.setRefreshData(RefreshData.fromChannelData(channelDataBuilder.build()));
                vineIntentBuilder.start(activity);
                return true;
            }
        }
        reportMicrovideoClick();
        return false;
    }

    public final void handleShortVideoData(BottomTabConfig tabData) {
        ShortVideoFragment shortVideoFragment = (ShortVideoFragment) fragmentProvider.getCachedFragment(tabData.tabType);
        if (shortVideoFragment == null) {
            return;
        }
        shortVideoFragment.refreshCurrentChannel();
    }

    public final void handleVideoData(BottomTabConfig tabData) {
        VideoChannelFragment2 videoFragment = (VideoChannelFragment2) fragmentProvider.getCachedFragment(tabData.tabType);
        if (videoFragment == null) {
            return;
        }
        // Re-selects the fragment's own group in the bar before refreshing its current channel.
        applyGroupToTab(videoFragment.group);
        videoFragment.refreshCurrentChannel();
    }

    /** Switches the bottom bar to the tab of the given group. */
    public void applyGroupToTab(Group group) {
        tabView.selectGroupTab(group);
    }

    public final void handleVideoTab(BottomTabConfig tabData, boolean forceRefresh) {
        // The group is preloaded on every video tab tap, whether or not it refreshes.
        fragmentProvider.preloadGroup(tabData);
        ReadTracker.getInstance().setEnabled(false);

        if (forceRefresh && getCurrentTabType().isVideo()) {
            handleVideoData(tabData);
        }
        reportVideoClick();
    }

    public final void refreshHomeTab(BottomTabConfig tabData) {
        // The cached home fragment may be another type; only a NaviChannelFragment is refreshed,
        // and anything else is skipped without notice.
        if (!(fragmentProvider.getCachedFragment(tabData.tabType) instanceof NaviChannelFragment)) {
            return;
        }
        NaviChannelFragment channelFragment = (NaviChannelFragment) fragmentProvider.getCachedFragment(tabData.tabType);
        if (channelFragment == null) {
            return;
        }
        // A hot channel logs event 1910 and refreshes only if selected. Any other channel
        // re-selects its group in the bar and refreshes the current channel.
        if (HotChannelChecker.getInstance().isHotChannel(channelFragment.getCurrentChannelId())) {
            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(1910);
            eb.setPageId(17);
            eb.setCardType(133);
            eb.submit();
            channelFragment.refreshIfSelected();
        } else {
            applyGroupToTab(channelFragment.group);
            channelFragment.refreshCurrentChannel();
        }
    }

    public final void handleWebTab(BottomTabConfig tabData, boolean forceRefresh) {
        // The refresh check reads the previous config's isUrlLink(), and the web fragment is
        // looked up by the tapped config's url.
        if (forceRefresh && currentTabData.isUrlLink()) {
            YdWebViewFragment webFragment = (YdWebViewFragment) fragmentProvider.getWebFragment(tabData.url);
            if (webFragment == null) {
                return;
            }
            webFragment.reloadWeb();
        }

        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        // The config's extra string names the action in both the 801 event and the analytics
        // event.
        eb.setActionName(tabData.extra);
        eb.submit();

        AnalyticsReporter.reportNamedEvent(activity, "navi_appstore_click", tabData.extra);
    }

    public final void handleTabChanged(BottomTabConfig tabData) {
        if (tabData == null) {
            return;
        }

        // Status events are posted only when the type actually changes; a tap on the same type
        // goes straight to recording the current tab.
        if (getCurrentTabType() != tabData.tabType) {
            // Leaving the video or home tab posts a status-2 event that carries the old tab's
            // value.
            if (getCurrentTabType().isVideo() || getCurrentTabType().isHomePage()) {
                LogUtils3.warn("devuser8", getCurrentTabType().getValue());
                StatusInfo statusInfo2 = new StatusInfo(2);
                statusInfo2.setContext(activity);
                statusInfo2.setPosition(getCurrentTabType().getValue());
                EventBus.getDefault().post(new EventPayloadHolder(statusInfo2));
            }

            if (tabData.tabType.isHomePage() || tabData.tabType.isVideo()) {
                // Entering home or video posts a status-1 event with its total time cleared. The
                // post is deferred to a later turn of this thread's looper, so it runs after the
                // current tap handling; new Handler() needs a looper on the calling thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        StatusInfo statusInfo = new StatusInfo(1);
                        statusInfo.setContext(activity);
                        statusInfo.setForceClearTotalTime(true);
                        statusInfo.setPosition(tabData.tabType.getValue());
                        EventBus.getDefault().post(new EventPayloadHolder(statusInfo));
                    }
                });

            }
        }
        // Updated even when the type is unchanged.
        BottomTabHolder.INSTANCE.setCurrentTab(tabData.tabType);
    }

    public final void handleOlympicTab(BottomTabConfig tabData, boolean forceRefresh) {
        // This handler logs its click only on a refresh tap on the shown Olympic tab with a cached
        // fragment; other taps send nothing from here.
        if (forceRefresh && getCurrentTabType().isOlympic()) {
            OlympicChannelFragment olympicChannelFragment = (OlympicChannelFragment) fragmentProvider.getCachedFragment(tabData.tabType);
            if (olympicChannelFragment == null) {
                return;
            }

            olympicChannelFragment.refreshCurrentChannel();
            reportOlympicClick();
        }
    }

    public final void handleMiguTab(BottomTabConfig tabData, boolean forceRefresh) {
        // A refresh tap on the shown TV tab reloads the cached fragment's page. A missing fragment
        // returns before the events below.
        if (forceRefresh && getCurrentTabType().isTV()) {
            AppChannelFragment appChannelFragment = (AppChannelFragment) fragmentProvider.getCachedFragment(tabData.tabType);
            if (appChannelFragment == null) {
                return;
            }

            appChannelFragment.refreshCurrentPage();
        }
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("MiguTv");
        eb.submit();

        AnalyticsReporter.reportNamedEvent(activity, "navi_appstore_click", "migutv");
    }

    public final void handleNovelTab(BottomTabConfig tabData, boolean forceRefresh) {
        // Only logs here; tabData and forceRefresh are not read, so the novel tab is not refreshed
        // by this method.
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("NovelTab");
        eb.submit();
        AnalyticsReporter.reportNamedEvent(activity, "navi_appstore_click", "NovelTab");
    }

    public final void handleBoilPointTab(BottomTabConfig tabData, boolean forceRefresh) {
        // Like the Olympic handler, this logs only on a refresh tap that finds a cached fragment.
        if (forceRefresh && getCurrentTabType().isBoilPoint()) {
            BottomTabChannelFragment channelFragment = (BottomTabChannelFragment) fragmentProvider.getCachedFragment(tabData.tabType);
            if (channelFragment == null) {
                return;
            }

            channelFragment.refreshChannel();
            reportBoilPointClick();
        }
    }

    public final void handleThemeTab(BottomTabConfig tabData) {
        // Pushes the theme tracing id only when arriving from another tab, pairing with the pop
        // done on each tab change.
        if (!getCurrentTabType().isTheme()) {
            ThemeActionTracer.getInstance().pushEventId(null, ThemeActionTracer.themeAggregateSource);
        }

        ReadTracker.getInstance().setEnabled(true);
        // The theme, follow and profile handlers all remove the bottom popup and unmute the
        // session.
        PopularChannelTipsManager.removeBottomPopup();
        SessionState.setMuted(false);
        reportDiscoveryClick();
    }

    public final void handleWemediaTab(BottomTabConfig tabData) {
        ReadTracker.getInstance().setEnabled(true);
        PopularChannelTipsManager.removeBottomPopup();
        SessionState.setMuted(false);

        reportWemediaClick();
    }

    public final void handleHotSpotTab(BottomTabConfig tabData, boolean forceRefresh) {
        // A refresh tap on the shown hot-spot tab reloads its cached fragment. A missing fragment
        // returns before the 801 event.
        if (forceRefresh && getCurrentTabType().isNewHeat()) {
            NewHeatFragment channelFragment = (NewHeatFragment) fragmentProvider.getCachedFragment(tabData.tabType);
            if (channelFragment == null) {
                return;
            }

            channelFragment.refreshCurrentChannel();
        }

        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("HotSpot");
        eb.submit();
    }

    public final void handleFirecrackerTab(boolean forceRefresh) {
        ReadTracker.getInstance().setEnabled(true);
        PopularChannelTipsManager.removeBottomPopup();
        SessionState.setMuted(false);
        ExperimentTracker.getInstance().track(activity, "exp3");
        WebDialog webDialog = new WebDialog(activity, "firecrackers_my_dialog");
        // The web dialog shows only when the feature is allowed and active, has not been shown
        // today, and was closed fewer than 3 times. For example, 2 closes still show it, but after
        // the third close it stays hidden. Each showing is recorded.
        if (FirecrackerConfig.isAllowed() && FirecrackerConfig.isActive() && !FirecrackerConfig.isCollectDialogShownToday() && FirecrackerConfig.getCollectDialogCloseTimes() < 3) {
            webDialog.showUrl(FirecrackerConfig.getFirePageUrl());
            FirecrackerConfig.recordCollectDialogShow();
        }

        // The caller passes the tab's enabled state here, so event 3253 is sent for enabled
        // profile tabs.
        if (forceRefresh) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3253);
            eventBuilder.setPageId(17);
            eventBuilder.submit();
        }
        reportProfileClick();
    }

    /**
     * Get the ChannelID and set the first tab to the correct page.
     */
    public final void handleLaunchParamsOf(ShortcutIntentParser intentParam) {
        // The parsed intent goes to the bar before any routing, whether or not it is null.
        tabView.onTabTypeChanged(intentParam);
        boolean launched = false;
        if (intentParam != null) {
            // Only an intent that names the home tab with a non-empty channel id launches straight
            // to that channel.
            if (intentParam.hasTab()
                    && intentParam.getTab() == BottomTabType.HOME_PAGE) {
                String channelId = intentParam.getChannelId();
                if (!TextUtils.isEmpty(channelId)) {
                    NavibarHomeActivity.launchToChannel(activity, channelId, true);
                    launched = true;
                }
            }
        }

        // Otherwise, a pending channel id in the session triggers a jump to group g181's startup
        // channel instead. getStartupChannelId clears the session id once past its empty checks,
        // and nothing is launched if it returns empty.
        if (!launched && !TextUtils.isEmpty(SessionState.getChannelId())) {
            String channelId = getStartupChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                NavibarHomeActivity.launchToChannel(activity, channelId, true);
            }
        }
    }

    public final void syncCurrentGroupInfo() {
        // Looks up the group cached for the current tab. With none cached, the earlier AppConfig
        // values stay, and reportChannelRefresh later reads them.
        Group group = fragmentProvider.getCachedGroup(getCurrentTabType());
        if (group == null)
            return;
        AppConfig.getInstance().currentGroupId = group.id;
        AppConfig.getInstance().currentGroupFromId = group.fromId;
    }

    public final void initPageNavigator(NavibarHomeActivity activity) {
        pageNavigator = new ShortVideoTabGuide(activity);
    }

    public void setCurrentTabInView(BottomTabType tabType) {
        if (tabView != null) {
            // Both selection methods do nothing before the bar view exists; this one passes no
            // command.
            tabView.selectTabView(tabType, null);
        }
    }

    public void selectTab(BottomTabType tabType, String cmd) {
        if (tabView != null) {
            tabView.selectTabView(tabType, cmd);
        }
    }

    public static void reportChannelRefresh(Channel channel) {
        if (channel == null) {
            return;
        }

        // Channels with one specific name post a string event on the event bus instead of
        // submitting event 302. All others log the refresh with the group id last copied into
        // AppConfig.
        if (!TextUtils.equals(channel.name, "\u5feb\u8baf")) {
            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(302);
            eb.setPageId(17);
            eb.setActionName("refresh_clicktab");
            eb.setFromId(channel.fromId);
            eb.setChannelId(channel.id);
            eb.setChannelName(channel.name);
            eb.setGroupId(AppConfig.getInstance().currentGroupId);
            eb.submit();
        } else {
            EventBus.getDefault().post(new StringEvent2("refresh_clicktab"));
        }

    }

    public void onDestroy() {
        // Requires the constructor to have finished, since pageNavigator is set only at its end.
        tabView.onDestroy();
        pageNavigator.release();
    }

    public final void reportHomeClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("NavibarHome");
        eb.submit();
    }

    public final void reportTabBoundClick(BottomTabType tabType) {
        OnlineEntityId onlineEntityId = new OnlineEntityId();
        // Sends action 3 with an entity of type 14 and the from/to codes from getTabCode; the from
        // code comes from the tab still held in currentTabData.
        onlineEntityId.type = 14;
        OnlineEntity onlineEntity = new OnlineEntity();
        onlineEntity.id = onlineEntityId;
        ActionLogger.EventBuilder builder = ActionLogger.create(3);
        builder.setEntity(onlineEntity);
        builder.setFromTab(getTabCode(getCurrentTabType()));
        builder.setToTab(getTabCode(tabType));
        builder.send();
    }

    public final void reportOlympicClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("\u5965\u8fd0");
        eb.submit();
    }

    public final void reportMicrovideoClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("microvideo");
        eb.submit();
    }

    public final void reportBoilPointClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("\u6cb8\u70b9");
        eb.submit();
    }

    public final void reportWemediaClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        // Uses page id 17 directly rather than the report code of the tab being left.
        eb.setPageId(17);
        eb.setActionName("NavibarWemedia");
        eb.submit();

        AnalyticsReporter.reportNamedEvent(activity, "navi_appstore_click", "addapp");
    }

    public final void reportDiscoveryClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("Discovery");
        eb.submit();
        AnalyticsReporter.reportNamedEvent(activity, "navi_appstore_click", "Discovery");
    }

    public final void reportVideoClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("Video");
        eb.submit();
    }

    public final void reportProfileClick() {
        // Status is 1 when the account key check is true; otherwise it is whatever LoginService
        // reports as the login status.
        final int isClick = (UserDataStore.getInstance().getAccount().getAccountKey() == false) ?
                ComponentRegistry.get(LoginService.class).getLoginStatus() : 1;

        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("profile");
        eb.setStatus(isClick);
        eb.submit();
        AnalyticsReporter.reportNamedEvent(activity, "navi_profile_click", "profile");
    }

    public final void reportRebootClick() {
        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
        eb.setPageId(getCurrentReportCode());
        eb.setActionName("Reboot");
        eb.submit();
        AnalyticsReporter.reportNamedEvent(activity, "navi_appstore_click", "Reboot");
    }
}
