/*
 * Keeps the app's remote-driven settings in one mutable holder: the bottom tab list, tab-bar theme
 * strings, red packet, task, festival and gray skin windows, the icon window, feature toggles with
 * their URLs, and the tab badge state. The constructor reads every field from PreferenceStore and
 * the bottom-tab JSON from UserPreferences, then derives redPacketActive from the loaded values.
 * Setters change fields and persist them, some through savePrefs and some through direct
 * PreferenceStore puts, and several post EventBus events so screens can react. Theme images are
 * downloaded into one folder under the hashCode of their URL, and the local-path checks look for
 * that same file name. Badge state arrives asynchronously from fetchTabConfig, which replaces
 * badgeState and posts the new type and text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.data.FeedbackMessage;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.yddownload.download.YDDownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppSettings6 {
    public static final String TAG = "y23" ;
    /**
     * getCardList returns this same list, so every caller reads and changes one shared instance.
     */
    public final List<Card> cardList = new ArrayList<>();
    /**
     * Bottom-tab JSON loaded from UserPreferences or accepted by updateTabList, which replaces it
     * only when the parse yields at least three tabs.
     */
    public String tabListJson = "";
    public boolean hasNewVersion;
    public int newMessageCount;
    public int newFeedbackCount;
    public int newActivityCount;
    /**
     * Derived by refreshRedPacketState and never persisted; it stays false until loadPrefs calls
     * that method and changes only when the method runs again.
     */
    public boolean redPacketActive;
    /**
     * Kept as text and turned into times by ShareExplainState.parseDateTime each time
     * isRedPacketOpen runs.
     */
    public String rpStartTime;
    public String rpEndTime;
	/**
	 * Null when the stored JSON is empty, is an empty array, or fails before the list is created;
	 * otherwise it holds only the tabs parseTabList accepts.
	 */
	public List<BottomTabConfig> tabList;
    public String rpPageUrl;
    public boolean rpIsAllow;
    public int rpUserStatus;
    /**
     * Loaded from and saved under the plain key "status"; isRpStatusOn treats only 1 as on.
     */
    public int rpStatus;
    public String taskPageUrl;
    public boolean taskIsNew;
    public boolean taskIsAllow;
    public String newActivityName;
    /**
     * loadPrefs turns a missing value into "", and getChannelId reports an empty value as "-1".
     */
    public String lastUpdatedChannelId;
    /**
     * loadPrefs replaces a missing or empty value with "-1", so getGroupId returns "-1" when no
     * group was stored.
     */
    public String lastAppGroupId;
    public ReportEvent tabStyle;
    public String rpSearchBarIcon;
    public String rpContentIcon;
    public String refreshIcon;
    public String yidianhaoUrl;
    public boolean reportAwardShow;
    public boolean showTestDrive;
    public boolean showSpecialSelling;
    public String testDriveUrl;
    public String specialSellingUrl;
    public int specialSellingUrlUpdateTime;
    public boolean showWellaTroHao;
    public boolean showPocket;
    public String pocketUrl;
    public boolean showRichman;
    public String richmanUrl;
    public String searchBgImage;
    /**
     * In memory only: set by setRefreshPending, cleared by clearRefreshPending, and lost on
     * restart.
     */
    public boolean refreshPending;
    public boolean enable4gGif;
    /**
     * Built when the class loads, so the preference reads in loadPrefs run on whichever thread
     * first touches AppSettings6. The instance is an AppDataManager, the name most callers use for
     * this holder, so both names share one state.
     */
    public static AppSettings6 sInstance = new AppDataManager();
    /**
     * In-memory throttle stamp for fetchTabConfig; it starts at 0, so the first call in a process
     * always fetches.
     */
    public long lastFetchTime;
    public boolean enableFestivalSkin;
    /**
     * Festival times are milliseconds, since setFestivalSkin multiplies the incoming seconds by
     * 1000.
     */
    public long festivalSkinEndTime;
    public String festivalSkinName = "";
    public long festivalSkinStartTime;
    /**
     * Milliseconds, set by setBadgeCounts from seconds.
     */
    public long graySkinStartTime;
    public long graySkinEndTime;
	/**
	 * Null until the first fetchTabConfig result arrives; the badge getters return 0 and the badge
	 * resets do nothing while it is null.
	 */
	public ViewState badgeState;
    public boolean taskAllowRecallGift;
    public String tabTextSelectColor;
    public String tabTextNoselectColor;
    public String tabBarBgColor;
    public String screenShotImage;
    public String popupTitle;
    /**
     * Icon window set by setIconConfig; its start and end times are milliseconds.
     */
    public int iconEnable;
    public long iconStartTime;
    public long iconEndTime;

    /**
     * Runs loadPrefs on each construction, so a new instance starts from the persisted values, not
     * from another instance's fields.
     */
    public AppSettings6() {
        loadPrefs();
    }

    /**
     * Builds a new AppDataManager, reloading every preference, only when sInstance has been set to
     * null.
     */
    public static AppSettings6 getInstance() {
        if (sInstance == null) {
            sInstance = new AppDataManager();
        }
        return sInstance;
    }

    /**
     * Reads badgeState.type, which resetBadgeCount and resetTotalBadge overwrite from height or
     * width.
     */
    public int getBadgeShown() {
        return badgeState == null ? 0 : badgeState.type;
    }

    public int getNewFeedbackCount() {
        return newFeedbackCount;
    }

    /**
     * Returns refreshIcon, filled by the last argument of setTabBarColors and the "refreshIcon"
     * key; parseTabList copies it into each tab as the background image URL.
     */
    public String getPopupTitle() {
        return refreshIcon;
    }

    public boolean isReportAwardShow() {
        return reportAwardShow;
    }

    /**
     * Reads badgeState.height, which resetTotalBadge sets to 0.
     */
    public int getBadgeTotal() {
        return badgeState == null ? 0 : badgeState.height;
    }

    /**
     * Returns rpContentIcon, set by setRedPacketConfig.
     */
    public String getRefreshIconUrl() {
        return rpContentIcon;
    }

    /**
     * Returns rpSearchBarIcon, set by setRedPacketConfig.
     */
    public String getTabTextSelectColor() {
        return rpSearchBarIcon;
    }

    /**
     * Returns screenShotImage, the screenshotImg argument of setTabBarColors.
     */
    public String getTabTextNoselectColor() {
        return screenShotImage;
    }

    /**
     * Returns searchBgImage, the initColorPic argument of setTabBarColors.
     */
    public String getTabBarBgColor() {
        return searchBgImage;
    }

    /**
     * Returns tabBarBgColor, storing opaque white "#ffffffff" in the field when it is null or
     * empty; the default is not written to PreferenceStore, so the next loadPrefs brings the empty
     * value back.
     */
    public String getSearchBgImage() {
        if (TextUtils.isEmpty(tabBarBgColor)) {
            tabBarBgColor = "#ffffffff";
        }
        return tabBarBgColor;
    }

    /**
     * Returns tabTextSelectColor; parseTabList copies it into each tab as the animation URL.
     */
    public String getScreenShotImage() {
        return tabTextSelectColor;
    }

    /**
     * Returns tabTextNoselectColor; parseTabList copies it into each tab as the Lottie URL.
     */
    public String getRefreshIcon() {
        return tabTextNoselectColor;
    }

    /**
     * Returns taskPageUrl, set by setTaskConfig or loaded from the "taskPageUrl" key.
     */
    public String getTabBarUrl() {
        return taskPageUrl;
    }

    /**
     * Plain string concatenation, so a null taskPageUrl yields "null?from=push_article_pop".
     */
    public String getTaskUrlWithParam() {
        return taskPageUrl + "?from=push_article_pop";
    }

    /**
     * Returns popupTitle, the title argument of setTabBarColors.
     */
    public String getTabIconUrl() {
        return popupTitle;
    }

    public ReportEvent getTabStyle() {
        return tabStyle;
    }

    public String getYidianhaoUrl() {
        return yidianhaoUrl;
    }

    /**
     * Prefers the app's external files folder image/static_image/newTheme; getExternalFilesDir
     * returns null when shared storage is unavailable, and then the same sub-path under
     * FileCacheUtil's image folder is used.
     */
    public String getThemeImageDir() {
        File dir = ContextHolder4.getContext().getExternalFilesDir("image" + File.separator + "static_image" + File.separator + "newTheme");
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return FileCacheUtil.getImageDir() + File.separator + "static_image" + File.separator + "newTheme";
    }

    /**
     * Returns hasNewVersion, which setHasNewVersion sets and persists.
     */
    public boolean isSafetyModeOn() {
        return hasNewVersion;
    }

    /**
     * Asks ProfileLineManager; setVersionUpdate writes its flag there under "version_update".
     */
    public boolean hasVersionUpdateIcon() {
        return ProfileLineManager.getInstance().hasNewIcon();
    }

    public boolean isRpAllowed() {
        return rpIsAllow;
    }

    /**
     * Only rpStatus 1 counts as on; 0 and every other value count as off.
     */
    public boolean isRpStatusOn() {
        return (rpStatus == 1) ? true : false;
    }

    public boolean isEnable4gGif() {
        return enable4gGif;
    }

    //判断当前用户有无资格进入红包页面：包括时间活动有效和用户账号信息有效状态
    public boolean isRedPacketOpen() {
        // The window is inclusive at both ends and is compared with DateUtils.getDayStart of now;
        // any exception thrown while parsing the two times falls through to false. The user must
        // also pass isRpAllowed and isRpStatusOn.
        try {
            long startTime = ShareExplainState.parseDateTime(rpStartTime);
            long endTime = ShareExplainState.parseDateTime(rpEndTime);
            long currentTime = DateUtils.getDayStart(System.currentTimeMillis());
            if (currentTime >= startTime && currentTime <= endTime && isRpAllowed() && isRpStatusOn()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns taskAllowRecallGift, the showGift argument of setTaskConfig.
     */
    public boolean isDrawerVisible() {
        return taskAllowRecallGift;
    }

    /**
     * check if the task is allowed
     */
    public boolean isTaskAllowed() {
        return taskIsAllow;
    }

    /**
     * check if the task is marked as new
     */
    public boolean isTaskNew() {
        return taskIsNew;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    /**
     * savePrefs writes every field it covers, not only the count.
     */
    public void setNewMessageCount(int count) {
        newMessageCount = count;
        savePrefs();
    }

    /**
     * 现在是否处于奥运模式下
     */
    public boolean isOlympicPeriod() {
        // Unlike isRedPacketOpen, the bounds here are exclusive and enableFestivalSkin is not
        // consulted; only the stored name and window decide.
        long skinStartTime = getFestivalSkinStartTime();
        long skinEndTime = getFestivalSkinEndTime();
        long now = DateUtils.getDayStart(System.currentTimeMillis());

        return (TextUtils.equals("奥运", getFestivalSkinName()) && (now > skinStartTime) && (now < skinEndTime));
    }

    /**
     * parse the bottom tab configuration; returns null for empty input.
     */
    public final synchronized List<BottomTabConfig> parseTabList(String tabListJson) {
        List<BottomTabConfig> list = null;
        if (!TextUtils.isEmpty(tabListJson)) {
            try {
                JSONArray tabs = new JSONArray(tabListJson);
                if (tabs.length() == 0) {
                    return list;
                }
                // True on API level 21 (LOLLIPOP) and above.
                final boolean kitKatOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                int standByPage = tabs.length();
                list = new ArrayList<>();
                for (int index = 0; index < standByPage; index++) {
                    JSONObject element = tabs.optJSONObject(index);
                    if (element != null) {
                        BottomTabConfig config = new BottomTabConfig();
                        // JSON keys map to fields as follows: "type" to linkType, "name" to
                        // identifier, "icon" to extra and "channelId" to url, and tabType is
                        // derived from the "icon" string; optString gives "" for a missing key.
                        config.linkType = element.optString("type");
                        config.identifier = element.optString("name");
                        config.extra = element.optString("icon");
                        config.tabType = BottomTabType.fromString(config.extra);
                        config.url = element.optString("channelId");
                        // optInt gives 0 when "redPoint" is missing or not a number.
                        config.position = element.optInt("redPoint");
                        // "themeIconSelect" feeds the normal icon and "themeIconNoselect" the
                        // selected icon; "iconhighlighturl" becomes the label and "iconurl" the
                        // badge text.
                        config.setNormalIconUrl(element.optString("themeIconSelect"));
                        config.setSelectedIconUrl(element.optString("themeIconNoselect"));
                        config.setLabel(element.optString("iconhighlighturl"));
                        config.setBadgeText(element.optString("iconurl"));
                        // Every tab receives the same three holder-wide strings, read at parse
                        // time, so loadPrefs must read the tab-bar keys before parsing, and later
                        // setTabBarColors calls do not reach tabs already parsed.
                        config.setLottieUrl(getRefreshIcon());
                        config.setAnimUrl(getScreenShotImage());
                        config.setBgImageUrl(getPopupTitle());

                        // Below API 21, a novel-type tab or one whose channel id is "t2214612" is
                        // dropped before the acceptance checks.
                        if (!kitKatOrHigher &&
                                ((config.tabType == BottomTabType.NOVEL) || TextUtils.equals(config.url, "t2214612"))) {
                            //the novel tab is only shown on android L or higher.
                            continue;
                        }
                        // A tab is kept when it is a group or channel link with a non-empty
                        // channel id, when its type is FOLLOW, THEME, REBOOT, NOVEL or PROFILE, or
                        // when isUrlLink accepts it; anything else is dropped. For example
                        // {"type":"channel","channelId":""} with an unknown icon is kept only if
                        // isUrlLink accepts it.
                        if ("group".equals(config.linkType) && !TextUtils.isEmpty(config.url)) {
                            list.add(config);
                        } else {
                            if ("channel".equals(config.linkType) && !TextUtils.isEmpty(config.url)) {
                                list.add(config);
                            } else if (BottomTabType.FOLLOW == config.tabType || BottomTabType.THEME == config.tabType||
                                       BottomTabType.REBOOT == config.tabType || BottomTabType.NOVEL == config.tabType ||
                                       BottomTabType.PROFILE == config.tabType) {
                                list.add(config);
                            } else if (config.isUrlLink()) {
                                list.add(config);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Logged only; the method then returns whatever list exists, which is null or the
                // tabs parsed before the failure.
                LogUtils3.logException(e);
            }
        }
        return list;
    }


    /**
     * The string fields compared or saved later get "" or "-1" in place of null. Order matters in
     * two places: the tab-bar strings must be loaded before parseTabList, and
     * refreshRedPacketState must run last.
     */
    public final void loadPrefs() {
        newMessageCount = PreferenceStore.getInt("newMessageCount");
        newFeedbackCount = PreferenceStore.getInt("newFeedbackCount");
        hasNewVersion = PreferenceStore.getBoolean("hasNewVersion", false);
        newActivityCount = PreferenceStore.getInt("newActivityCount");
        newActivityName = PreferenceStore.getString("newActivityName");
        if (newActivityName == null) {
            newActivityName = "";
        }
        lastUpdatedChannelId = PreferenceStore.getString("lastUpdatedChannelId");
        if (lastUpdatedChannelId == null) {
            lastUpdatedChannelId = "";
        }
        lastAppGroupId = PreferenceStore.getString("lastAppGroupId");
        if (TextUtils.isEmpty(lastAppGroupId)) {
            lastAppGroupId = "-1";
        }

        showTestDrive = PreferenceStore.getBoolean("showTestDrive", false);
        showSpecialSelling = PreferenceStore.getBoolean("showSpecialSelling", false);

        testDriveUrl = PreferenceStore.getString("testDriveUrl");
        if (testDriveUrl == null) {
            testDriveUrl = "";
        }

        specialSellingUrl = PreferenceStore.getString("specialSellingUrl");
        if (specialSellingUrl == null) {
            specialSellingUrl = "";
        }

        specialSellingUrlUpdateTime = PreferenceStore.getInt("specialSellingUrlUpdateTime");

        showWellaTroHao = PreferenceStore.getBoolean("showWellaTroHao", false);
        yidianhaoUrl = PreferenceStore.getString("yidianhaoUrl");

        showPocket = PreferenceStore.getBoolean("showPocket", false);
        pocketUrl = PreferenceStore.getString("pocketUrl");

        showRichman = PreferenceStore.getBoolean("showRichman", false);
        richmanUrl = PreferenceStore.getString("richmanUrl");

        enable4gGif = PreferenceStore.getBoolean("enable4gGif", false);

        if (yidianhaoUrl == null) {
            yidianhaoUrl = "";
        }

        // The stored key keeps its "m" prefix, the same key savePrefs writes.
        enableFestivalSkin = PreferenceStore.getBoolean("mEnableFestivalSkin", false);
        festivalSkinStartTime = PreferenceStore.getLong("festivalSkinStartTime");
        festivalSkinEndTime = PreferenceStore.getLong("festivalSkinEndTime");
        // May be null when never saved; isOlympicPeriod compares it with TextUtils.equals, which
        // accepts null.
        festivalSkinName = PreferenceStore.getString("festivalSkinName");
        graySkinStartTime = PreferenceStore.getLong("graySkinStartTime");
        graySkinEndTime = PreferenceStore.getLong("graySkinEndTime");

        tabTextSelectColor = PreferenceStore.getString("tabBarTextColorSelect");
        tabTextNoselectColor = PreferenceStore.getString("tabBarTextcolorNoselect");
        tabBarBgColor = PreferenceStore.getString("tabBarBgColor");
        searchBgImage = PreferenceStore.getString("searchBgImageNormal");
        popupTitle = PreferenceStore.getString("title");
        screenShotImage = PreferenceStore.getString("screenShotImage");
        refreshIcon = PreferenceStore.getString("refreshIcon");

        // Must follow the tab-bar string reads above, because parseTabList copies getRefreshIcon,
        // getScreenShotImage and getPopupTitle into every tab.
        tabListJson = UserPreferences.getInstance().getBottomTabData();
        tabList = parseTabList(tabListJson);

        reportAwardShow = PreferenceStore.getBoolean("reportAwardShow", false);

		PreferenceStore.getBoolean("isSafetyMode", false);
        PreferenceStore.getString("iconType");
        iconEnable = PreferenceStore.getInt("iconEnable", 0);
        iconStartTime = PreferenceStore.getLong("iconStartTime");
        iconEndTime = PreferenceStore.getLong("iconEndTime");
        rpStartTime = PreferenceStore.getString("rpStartTime");
        rpEndTime = PreferenceStore.getString("rpEndTime");

        rpUserStatus = PreferenceStore.getInt("rpUserStatus");
        PreferenceStore.getString("rpUserStartTime");
        PreferenceStore.getString("rpUserEndTime");
        rpIsAllow = PreferenceStore.getBoolean("rpIsAllow");
        rpPageUrl = PreferenceStore.getString("rpPageUrl");
        rpSearchBarIcon = PreferenceStore.getString("rpSearchBarIcon");
        rpContentIcon = PreferenceStore.getString("rpContentIcon");
        PreferenceStore.getInt("rpWithdrawalMoney");
        PreferenceStore.getString("rpDictionary");
        // The same plain "status" key that setRedPacketConfig writes.
        rpStatus = PreferenceStore.getInt("status");
        PreferenceStore.getString("taskActivityCode");
        PreferenceStore.getString("taskStartTime");
        PreferenceStore.getString("taskEndTime");
        PreferenceStore.getInt("taskStatus");
        taskIsAllow = PreferenceStore.getBoolean("taskIsAllow");
        taskPageUrl = PreferenceStore.getString("taskPageUrl");
        taskIsNew = PreferenceStore.getBoolean("taskIsNew");
        taskAllowRecallGift = PreferenceStore.getBoolean("taskAllowRecallGift");
        // Runs last because it reads the festival skin fields, searchBgImage and tabList loaded
        // above.
        refreshRedPacketState();
    }

    public void setHasNewVersion(boolean value) {
        hasNewVersion = value;
        savePrefs();
    }

    /**
     * Covers the counts, ids, feature toggles with their URLs, the 4G GIF flag, the festival skin
     * fields and the report-award flag. Red packet, task, tab-bar, icon and gray-skin values are
     * written by their own setters, so savePrefs leaves those keys untouched.
     */
    public final void savePrefs() {
        PreferenceStore.putInt("newMessageCount", newMessageCount);
        PreferenceStore.putInt("newFeedbackCount", newFeedbackCount);
        PreferenceStore.putBoolean("hasNewVersion", hasNewVersion);
        PreferenceStore.putInt("newActivityCount", newActivityCount);
        PreferenceStore.putString("newActivityName", newActivityName);
        PreferenceStore.putString("lastUpdatedChannelId", lastUpdatedChannelId);
        PreferenceStore.putString("lastAppGroupId", lastAppGroupId);

        PreferenceStore.putBoolean("showTestDrive", showTestDrive);
        PreferenceStore.putBoolean("showSpecialSelling", showSpecialSelling);
        PreferenceStore.putString("testDriveUrl", testDriveUrl);
        PreferenceStore.putString("specialSellingUrl", specialSellingUrl);
        PreferenceStore.putInt("specialSellingUrlUpdateTime", specialSellingUrlUpdateTime);
        PreferenceStore.putBoolean("showWellaTroHao", showWellaTroHao);
        PreferenceStore.putString("yidianhaoUrl", yidianhaoUrl);

        PreferenceStore.putBoolean("showPocket", showPocket);
        PreferenceStore.putString("pocketUrl", pocketUrl);

        PreferenceStore.putBoolean("showRichman", showRichman);
        PreferenceStore.putString("richmanUrl", richmanUrl);
        PreferenceStore.putBoolean("enable4gGif", enable4gGif);

        PreferenceStore.putBoolean("mEnableFestivalSkin", enableFestivalSkin);
        PreferenceStore.putLong("festivalSkinStartTime", festivalSkinStartTime);
        PreferenceStore.putLong("festivalSkinEndTime", festivalSkinEndTime);
        PreferenceStore.putString("festivalSkinName", festivalSkinName);

        PreferenceStore.putBoolean("reportAwardShow", reportAwardShow);
    }


    /**
     * Stored only in ProfileLineManager under "version_update"; hasNewVersion is not changed.
     */
    public void setVersionUpdate(boolean newVersion) {
        ProfileLineManager.getInstance().setNewIcon("version_update", newVersion);
    }


    public void setRefreshPending() {
        refreshPending = true;
    }


    /**
     * Zeros width and copies height into type. With width 3 and height 5 the result is width 0 and
     * type 5, so getBadgeShown then reports 5 and getBadgeCount reports 0.
     */
    public void resetBadgeCount() {
        if (badgeState != null) {
            badgeState.width = 0;
            badgeState.type = badgeState.height;
        }
    }

    public void onBadgeShown() {
        if (badgeState != null) {
            badgeState.reset();
        }
    }

    public void onBadgeHidden() {
        if (badgeState != null) {
            badgeState.clearText();
        }
    }

    /**
     * Mirror of resetBadgeCount: zeros height and copies width into type; with width 3 and height
     * 5 the result is height 0 and type 3.
     */
    public void resetTotalBadge() {
        if (badgeState != null) {
            badgeState.height = 0;
            badgeState.type = badgeState.width;
        }
    }


    public String getRedPacketUrl() {
        return rpPageUrl;
    }

    public List<BottomTabConfig> getTabList() {
        return tabList;
    }

	/**
	 * Falls back to "3.1.3" unless versionName contains '(' after its first character; then it
	 * keeps the text before the character that precedes '('. For "5.2.1 (123)" the '(' sits at
	 * index 6, so substring(0, 5) gives "5.2.1". A versionName without '(' also returns "3.1.3",
	 * and a null versionName throws inside the try and gives the same result.
	 */
	public String getAppVersion() {
		String vString = "3.1.3";
		try {
			PackageManager manager = AppContext2.getPackageManager();
			String versionName = manager.getPackageInfo(AppContext2.getPackageName(), 0).versionName;
			if (versionName.indexOf('(') > 0) {
				vString = versionName.substring(0, versionName.indexOf('(') - 1);
				LogUtil2.warn(TAG, "version = " + vString);
			}
		} catch (Exception e) {
		}
		return vString;
	}

    /**
     * 是否处于节日皮肤期间
     */
    public boolean isFestivalSkinEnabled() {
        return enableFestivalSkin;
    }

    public long getFestivalSkinEndTime() {
        return festivalSkinEndTime;
    }

    public String getFestivalSkinName() {
        return festivalSkinName;
    }

    public long getFestivalSkinStartTime() {
        return festivalSkinStartTime;
    }

    public List<Card> getCardList() {
        return cardList;
    }

    public long getGraySkinEndTime() {
        return graySkinEndTime;
    }

    public long getGraySkinStartTime() {
        return graySkinStartTime;
    }

    /**
     * Reads badgeState.width, which resetBadgeCount zeros.
     */
    public int getBadgeCount() {
        return badgeState == null ? 0 : badgeState.width;
    }

    /**
     * Converts ActivityPageState's page id to a string.
     */
    public String getUserId() {
        return String.valueOf(ActivityPageState.getInstance().getPageId());
    }

    public String getGroupId() {
        return lastAppGroupId;
    }

    /**
     * Uses the newest stored feedback message's id, or "-1" when there is no message or its id is
     * empty.
     */
    public String getMessageId() {
        FeedbackMessage last = FeedbackMessageDao.getLast();
        if (last != null && !TextUtils.isEmpty(last.mMessageId)) {
            return last.mMessageId;
        }
        return "-1";
    }

    public String getChannelId() {
        return TextUtils.isEmpty(lastUpdatedChannelId) ? "-1" : lastUpdatedChannelId;
    }

    public ViewState getBadgeStateField() {
        return badgeState;
    }

    public void clearRefreshPending() {
        refreshPending = false;
    }

    /**
     * ActivityPageState is refreshed only for a positive count, but the count and name are saved
     * in every case, including 0.
     */
    public void setNewActivity(int count, String name) {
        newActivityCount = count;
        newActivityName = name;
        if (count > 0) {
            ActivityPageState.getInstance().refresh();
        }
        savePrefs();
    }


    public boolean isRedPacketActive() {
        return redPacketActive;
    }

    //判断本地是否已有搜索栏背景图
    public boolean hasLocalScreenShot() {
        String localSearchBgImage = getLocalImagePath(searchBgImage);
        return !TextUtils.isEmpty(localSearchBgImage);
    }

    /**
     * Ignores an empty id, one equal to the current id ignoring case, and any id on the first run,
     * so nothing is stored until AppLaunchStats reports a later run. For example "ABC" arriving
     * after "abc" is dropped.
     */
    public void setAppGroupId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (groupId.equalsIgnoreCase(lastAppGroupId)) {
            return;
        }
        if (AppLaunchStats.getInstance().isFirstRun()) {
            return;
        }
        lastAppGroupId = groupId;
        savePrefs();
    }

    /**
     * Writes the preference directly; no field holds the value.
     */
    public void setSafetyMode(boolean enabled) {
         PreferenceStore.putBoolean("isSafetyMode", enabled);
    }

    public void setRichman(boolean show, String url) {
        showRichman = show;
        richmanUrl = url;
        savePrefs();
    }

    public void setYidianhao(boolean show, String url) {
        showWellaTroHao = show;
        yidianhaoUrl = url;
        savePrefs();
    }

    /**
     * Applies the same empty and case-insensitive duplicate checks as setAppGroupId but has no
     * first-run rule; ChannelManager is flagged as changed before the new id is stored.
     */
    public void setUpdatedChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (channelId.equalsIgnoreCase(lastUpdatedChannelId)) {
            return;
        }
        ChannelManager.getInstance().setChannelsChanged(true);
        lastUpdatedChannelId = channelId;
        savePrefs();
    }

	public void setNewFeedbackCount(int count) {
		this.newFeedbackCount = count;
		savePrefs();
	}


    /**
     * rpPageUrl must be non-null, since the StringBuilder(String) constructor throws on null. With
     * rpPageUrl "P", true gives "P?page=redpacket-list&type=assist" and false ends in
     * "&type=default".
     */
    public String buildRedPacketUrl(boolean ifOpenWebView) {
        StringBuilder urlBuilder = new StringBuilder(rpPageUrl);
        if (ifOpenWebView) {
            urlBuilder.append("?page=redpacket-list&type=").append("assist");
        } else {
            urlBuilder.append("?page=redpacket-list&type=").append("default");
        }

        return urlBuilder.toString();
    }

    public void setFestivalSkinName(String festivalSkinName) {
        this.festivalSkinName = festivalSkinName;
        savePrefs();
    }


    /**
     * Fetches only when more than ten minutes (600,000 ms) have passed since the last start, or
     * when bShowBadge forces it. The stamp is set before the request, so a failed fetch still
     * blocks another for ten minutes, and a call five minutes after the last start with bShowBadge
     * false does nothing. The use case is given Schedulers.io() and the main-thread scheduler.
     */
    public void fetchTabConfig(boolean bShowBadge, final boolean isBackground) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastFetchTime > 1000 * 60 * 10 || bShowBadge) {
            lastFetchTime = System.currentTimeMillis();
            ArticleUseCase useCase = new ArticleUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageCache.getInstance());
            useCase.execute(null, new ResultObserver<MessageParams>() {
                @Override
                public void onNext(MessageParams result) {
                    // Replaces the whole badge state, dropping any earlier resets, then posts its
                    // type and text; isBackground is captured from the call that started this
                    // fetch.
                    badgeState = new ViewState(result, isBackground);
                    EventBus.getDefault().post(
                            new TabBadgeChangedEvent(getBadgeStateField().type, getBadgeStateField().text));
                }
            });
        }
    }

    public void setReportAwardShow(boolean show) {
        reportAwardShow = show;
        savePrefs();
    }


    /**
     * Looks in getThemeImageDir for a file named by the decimal hashCode of the URL, which may be
     * negative; returns "" for an empty URL or a missing file, so callers test for emptiness.
     */
    public String getLocalImagePath(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        String path = getThemeImageDir() + File.separator + imgUrl.hashCode();
        if (new File(path).exists()) {
            return path;
        }
        return "";
    }

    /**
     * The skin's background picture: the initial colour picture of the tab-bar theme.
     */
    public String getBgImageUrl() {
        return searchBgImage;
    }

    /**
     * True once the background picture has been downloaded into the theme image folder.
     */
    public boolean hasBgImage() {
        return !TextUtils.isEmpty(getLocalImagePath(getBgImageUrl()));
    }

    /**
     * Both arguments must be non-null, or nothing happens. A null result or one with fewer than
     * three tabs leaves tabListJson and tabList unchanged and may only be reported; an accepted
     * list is stored in memory, persisted to UserPreferences and announced with a DefaultEvent.
     */
    public void updateTabList(JSONArray data, Context context) {
        if (data == null || context == null) {
            return;
        }

        String json = data.toString();
        List<BottomTabConfig> list = parseTabList(json);
        if (list == null || list.size() < 3) {
            // The report needs SwitchFlag enabled and a user id other than -1; the size is sent as
            // "0" when the parse returned null.
            if (SwitchFlag.isEnabled() && UserDataStore.getInstance().getAccount().userId != -1) {
                //report for group issue
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
                params.put("size", list == null ? "0" : String.valueOf(list.size()));
                AnalyticsReporter.reportEventWithParams(context, "BottomGroupSizeError", params);
            }
            return;
        }
        tabListJson = json;
        tabList = list;
        UserPreferences.getInstance().setBottomTabData(tabListJson);
        EventBus.getDefault().post(new DefaultEvent());
    }

    /**
     * True only when the festival skin is enabled, today's day start lies strictly inside its
     * window, night mode is off, the searchBgImage file is on disk and every tab's icons are
     * local. It reads the festival fields, not the rp fields that isRedPacketOpen uses.
     */
    public void refreshRedPacketState() {
        boolean flag = isFestivalSkinEnabled();
        long startTime = getFestivalSkinStartTime();
        long endTime = getFestivalSkinEndTime();
        long currentTime = DateUtils.getDayStart(System.currentTimeMillis());

        redPacketActive = (flag)
                         && (currentTime > startTime) && (currentTime < endTime)
                         && !ThemeManager.getInstance().isNightMode()
                         && hasLocalScreenShot()
                         && isTabListValid();
    }

    public void setSpecialSelling(boolean show, String url, int updateTime) {
        showSpecialSelling = show;
        specialSellingUrl = url;
        specialSellingUrlUpdateTime = updateTime;
        savePrefs();
    }

    /**
     * A null list is invalid, but an empty list passes. Each tab needs non-empty selected and
     * normal icon paths, plus a background image path whenever its bgImageUrl is set.
     */
    public boolean isTabListValid() {
        if (tabList == null) return false;
        for (BottomTabConfig config : tabList) {
            if ((TextUtils.isEmpty(config.getSelectedIconPath()))
               || (TextUtils.isEmpty(config.getNormalIconPath()))
               || (!TextUtils.isEmpty(config.bgImageUrl)&&TextUtils.isEmpty(config.getBgImagePath()))) {
                return false;
            }
        }
        return true;
    }

    public void setPocket(boolean show, String url) {
        showPocket = show;
        pocketUrl = url;
        savePrefs();
    }

    public void setTestDrive(boolean show, String url) {
        showTestDrive = show;
        testDriveUrl = url;
        savePrefs();
    }

    /**
     * Multiplying by 1000L widens to long first, because int arithmetic would overflow for any
     * time above 2,147,483 seconds. Only enable 1 turns the skin on.
     */
    public void setFestivalSkin(int enable, int startTime, int endTime, String name) {
        enableFestivalSkin = (1 == enable);
        // 乘回毫秒
        festivalSkinStartTime = startTime * 1000L;
        festivalSkinEndTime = endTime * 1000L;
        festivalSkinName = name;
        savePrefs();
    }

    public void setEnable4gGif(boolean enable) {
        enable4gGif = enable;
        savePrefs();
    }

    /**
     * Updates fields and preferences together, prefetches two images, then posts a sticky
     * TabStyleChangedEvent so that later subscribers also receive it. Tabs already in tabList keep
     * the strings copied at parse time, and redPacketActive is not recomputed here.
     */
    public void setTabBarColors(String selectColor, String noselectColor, String bgColor, String initColorPic,
                                String title, String screenshotImg, String refreshIcon) {
        tabTextSelectColor = selectColor;
        tabTextNoselectColor = noselectColor;
        tabBarBgColor = bgColor;
        searchBgImage = initColorPic;
        popupTitle = title;
        screenShotImage = screenshotImg;
        this.refreshIcon = refreshIcon;

        PreferenceStore.putString("tabBarTextColorSelect",selectColor);
        PreferenceStore.putString("tabBarTextcolorNoselect",noselectColor);
        PreferenceStore.putString("tabBarBgColor",bgColor);
        PreferenceStore.putString("searchBgImageNormal",initColorPic);
        PreferenceStore.putString("title",title);
        PreferenceStore.putString("screenShotImage",screenshotImg);
        PreferenceStore.putString("refreshIcon",refreshIcon);

        // Only the screenshot and the initial colour picture are prefetched; each download is
        // skipped when its file already exists.
        prefetchThemeImage(screenshotImg);
        prefetchThemeImage(initColorPic);

        EventBus.getDefault().postSticky(new TabStyleChangedEvent());
    }

    /**
     * With ifOpenWebView, a signed-out user whose rpUserStatus is not 0 gets page=activity-home,
     * and everyone else gets page=redpacket, both with type=assist. Without it the result is
     * page=redpacket&type=default. rpPageUrl must be non-null here too.
     */
    public String getRedPacketPageUrl(boolean ifOpenWebView) {
        StringBuilder urlBuilder = new StringBuilder(rpPageUrl);
        if (ifOpenWebView) {
            if (!UserDataStore.getInstance().getAccount().isLoggedIn()) {
                if (rpUserStatus != 0) {
                    urlBuilder.append("?page=activity-home&type=").append("assist");
                } else {
                    urlBuilder.append("?page=redpacket&type=").append("assist");
                }
            } else {
                urlBuilder.append("?page=redpacket&type=").append("assist");
            }
        } else {
            urlBuilder.append("?page=redpacket&type=").append("default");
        }
        return urlBuilder.toString();
    }

    /**
     * Only some arguments reach fields; userStartTime, userEndTime, withdrawalMoney and dictionary
     * are only persisted. Values are written with direct puts rather than savePrefs, and a sticky
     * RedPacketChangedEvent(false) follows.
     */
    public void setRedPacketConfig(String startTime, String endTime, int userStatus, String userStartTime,
                              String userEndTime, boolean isAllow, String pageUrl, String searchBartIcon,
                              String contentIcon, int withdrawalMoney, String dictionary, int status) {
        rpStartTime = startTime;
        rpEndTime = endTime;
        rpUserStatus = userStatus;
        rpIsAllow = isAllow;
        rpPageUrl = pageUrl;
        rpSearchBarIcon = searchBartIcon;
        rpContentIcon = contentIcon;
        rpStatus = status;

        PreferenceStore.putString("rpStartTime",startTime);
        PreferenceStore.putString("rpEndTime",endTime);
        PreferenceStore.putInt("rpUserStatus",userStatus);
        PreferenceStore.putString("rpUserStartTime",userStartTime);
        PreferenceStore.putString("rpUserEndTime",userEndTime);
        PreferenceStore.putBoolean("rpIsAllow",isAllow);
        PreferenceStore.putString("rpPageUrl",pageUrl);
        PreferenceStore.putString("rpSearchBarIcon",searchBartIcon);
        PreferenceStore.putString("rpContentIcon",contentIcon);
        PreferenceStore.putInt("rpWithdrawalMoney",withdrawalMoney);
        PreferenceStore.putString("rpDictionary",dictionary);
        PreferenceStore.putInt("status",status);
        EventBus.getDefault().postSticky(new RedPacketChangedEvent(false));
    }

    /**
     * Times arrive in seconds and are stored as milliseconds; iconType is persisted but not kept
     * in a field.
     */
    public void setIconConfig(String iconType, int enable, int startTime, int endTime) {
        iconEnable = enable;
        iconStartTime = startTime * 1000L;
        iconEndTime = endTime * 1000L;
        PreferenceStore.putString("iconType",iconType);
        PreferenceStore.putInt("iconEnable",iconEnable);
        PreferenceStore.putLong("iconStartTime",iconStartTime);
        PreferenceStore.putLong("iconEndTime",iconEndTime);
    }

    /**
     * Stores the gray-skin window, taking seconds and keeping milliseconds in both the fields and
     * the preferences.
     */
    public void setBadgeCounts(int startTime, int endTime) {
        graySkinStartTime = startTime * 1000L;
        graySkinEndTime = endTime * 1000L;
        PreferenceStore.putLong("graySkinStartTime",graySkinStartTime);
        PreferenceStore.putLong("graySkinEndTime",graySkinEndTime);
    }

    /**
     * Kept in memory only, not persisted.
     */
    public void setTabStyle(ReportEvent event) {
        tabStyle = event;
    }

    /**
     * Returns at once for an empty URL or a file already on disk. Otherwise a background task
     * queues a retrying download into getThemeImageDir, named by url.hashCode(), which is the name
     * getLocalImagePath later checks.
     */
    public void prefetchThemeImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(getLocalImagePath(url))) {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    YDDownloadManager downloadManager = YDDownloadManager.Companion.getInstance();
                    DownloadRequestBuilder builder = new DownloadRequestBuilder();
                    builder.setUrl(url);
                    builder.setPath(getThemeImageDir());
                    builder.setName(String.valueOf(url.hashCode()));
                    builder.setRetry(true);
                    downloadManager.addTask(builder.build(), null);
                }
            });
        }
    }

    /**
     * Only the allow flag, page URL, new flag and gift flag go to fields; code, times and status
     * are only persisted. A sticky TaskConfigChangedEvent follows.
     */
    public void setTaskConfig(String code, String startTime, String endTime, int status, boolean isAllow,
                         String pageUrl, boolean isNew, boolean showGift) {
        taskIsAllow = isAllow;
        taskPageUrl = pageUrl;
        taskIsNew = isNew;
        taskAllowRecallGift = showGift;

        PreferenceStore.putString("taskActivityCode",code);
        PreferenceStore.putString("taskStartTime",startTime);
        PreferenceStore.putString("taskEndTime",endTime);
        PreferenceStore.putInt("taskStatus",status);
        PreferenceStore.putBoolean("taskIsAllow",isAllow);
        PreferenceStore.putString("taskPageUrl",pageUrl);
        PreferenceStore.putBoolean("taskIsNew",isNew);
        PreferenceStore.putBoolean("taskAllowRecallGift",showGift);

        EventBus.getDefault().postSticky(new TaskConfigChangedEvent());
    }

}
