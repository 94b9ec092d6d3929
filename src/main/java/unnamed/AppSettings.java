package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's persistent switches and counters, kept in the SharedPreferences file "app_settings":
 * privacy agreement, launch and version state, login and push prompts, diversion and guide
 * counters, debug and test switches (fake date, internal ad test, logging), lock-screen JSON and
 * the white lists from the app config. Every setter writes through at once; flush forces the
 * pending writes to disk.
 */
public class AppSettings {
    public static final String PREFS_NAME = "app_settings";
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static volatile AppSettings instance;

    public SharedPreferences prefs;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * The file is opened on first use, so the instance can be created before the application
     * context is set.
     */
    public SharedPreferences prefs() {
        if (prefs == null) {
            Context context = HipuApplication.getInstance().getApplicationContext();
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key) {
        return new HashSet<>(prefs().getStringSet(key, new HashSet<String>()));
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public void increment(String key) {
        putInt(key, getInt(key, 0) + 1);
    }

    /**
     * Writes everything still pending to disk before returning.
     */
    public void flush() {
        prefs().edit().commit();
    }

    public static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    // ---- privacy, launch and version ----

    public boolean isPrivacyAgreed() {
        return getBoolean("privacy_agreed", false);
    }

    public void setAgreementAccepted(boolean accepted) {
        putBoolean("privacy_agreed", accepted);
    }

    /**
     * Until the user has accepted the agreement the app runs in restricted mode: no device ids.
     */
    public boolean isPrivacyRestricted() {
        return !isPrivacyAgreed();
    }

    public void setExperienceMode(boolean experienceMode) {
        putBoolean("experience_mode", experienceMode);
    }

    public boolean isNewUser() {
        return AppLaunchStats.getInstance().isFirstRun();
    }

    public int getLaunchCount() {
        return getInt("launch_count", 0);
    }

    /**
     * false marks the next launch as a fresh start (e.g. after a settings reset).
     */
    public void setLaunchState(boolean launched) {
        putBoolean("launch_state", launched);
        if (launched) {
            increment("launch_count");
        }
    }

    public void setLaunchTab(String tab) {
        putString("launch_tab", tab);
    }

    public String getDefaultBottomTab() {
        return getString("launch_tab", "");
    }

    public void setLaunchedFromDeepLink(boolean fromDeepLink) {
        putBoolean("launched_from_deeplink", fromDeepLink);
    }

    public boolean isStartupDeepLinkHandled() {
        return getBoolean("startup_deeplink_handled", false);
    }

    public void setStartupDeepLinkHandled(boolean handled) {
        putBoolean("startup_deeplink_handled", handled);
    }

    /**
     * Whether ads may open only deeplinks whose scheme is on the ad white list (splash clicks).
     */
    public boolean isDeeplinkRestricted() {
        return getBoolean("deeplink_restricted", false);
    }

    public void setDelayedStartupDone(boolean done) {
        putBoolean("delayed_startup_done", done);
    }

    /**
     * The delayed part of the start-up has to run while it has not been done in this install.
     */
    public boolean isInitNeeded() {
        return !getBoolean("delayed_startup_done", false);
    }

    public void setHomeActive(boolean active) {
        putBoolean("home_active", active);
    }

    /**
     * Ready once the home screen has been shown at least once.
     */
    public boolean isReady() {
        return getBoolean("home_active", false) || getBoolean("launch_state", false);
    }

    public boolean isSplashShown() {
        return getBoolean("splash_shown", false);
    }

    public String getAppGroupId() {
        return getString("app_group_id", "");
    }

    public void setAppGroupId(String groupId) {
        putString("app_group_id", groupId);
    }

    public int getAppVersion() {
        return getInt("app_version", 0);
    }

    public void setAppVersion(int version) {
        putInt("app_version", version);
    }

    public void setForceUpdate(boolean force) {
        putBoolean("force_update", force);
    }

    public void setVersionChanged(boolean changed) {
        putBoolean("version_changed", changed);
    }

    public void setVersionUpdateChecked(boolean checked) {
        putBoolean("version_update_checked", checked);
    }

    public void setUpdateCheckFailed(boolean failed) {
        putBoolean("update_check_failed", failed);
    }

    /**
     * A new version is known when the last update check found one and did not fail.
     */
    public boolean hasNewVersion() {
        return getBoolean("version_changed", false) && !getBoolean("update_check_failed", false);
    }

    public String getShownVersion() {
        return getString("shown_version", "");
    }

    public void setShownVersion(String version) {
        putString("shown_version", version);
    }

    public long getLastShowTime() {
        return getLong("last_show_time", 0L);
    }

    public void setLastShowTime(long time) {
        putLong("last_show_time", time);
    }

    public String getPermissionGuideVersion() {
        return getString("permission_guide_version", "");
    }

    public void setGroupConfigAbsent(boolean absent) {
        putBoolean("group_config_absent", absent);
    }

    public void setUserActivityState(int state) {
        putInt("user_activity_state", state);
    }

    public void setNewsListState(int state) {
        putInt("news_list_state", state);
    }

    public void setLbsTier(int tier) {
        putInt("lbs_tier", tier);
    }

    public String getFromSource() {
        return getString("from_source", "");
    }

    public void setFromSource(String source) {
        putString("from_source", source);
    }

    // ---- account and login ----

    public void setLoginType(int type) {
        putInt("login_type", type);
    }

    public void resetLoginState() {
        prefs().edit().remove("login_type").remove("oppo_auto_login").apply();
    }

    /**
     * Forgets the per-user prompts and counters when the user changes.
     */
    public void resetUserData() {
        prefs().edit()
                .remove("login_tip_count").remove("login_tip_time")
                .remove("jili_dialog_shown").remove("prompt_shown")
                .remove("local_article_clicks").remove("personal_recommendation")
                .apply();
    }

    public void onOppoAutoLogin() {
        putBoolean("oppo_auto_login", true);
    }

    public boolean isAccountDisabled() {
        return getBoolean("account_disabled", false);
    }

    public boolean isFastLoginEnabled() {
        return getBoolean("fast_login_enabled", true);
    }

    /**
     * Reloads the account's info from the server (the app config request with the account
     * listener) and notes when it was asked for.
     */
    public void refreshAccount() {
        putLong("account_refresh_time", System.currentTimeMillis());
        HipuApplication.getInstance().loadUserInfoAsync();
    }

    public void recordLoginTipShown() {
        increment("login_tip_count");
        putLong("login_tip_time", System.currentTimeMillis());
    }

    public void resetLoginPrompt() {
        prefs().edit().remove("login_tip_count").remove("login_tip_time").apply();
    }

    public void markJiliDialogShown() {
        putBoolean("jili_dialog_shown", true);
    }

    public boolean isJiliDialogShown() {
        return getBoolean("jili_dialog_shown", false);
    }

    public void markPromptShown() {
        putBoolean("prompt_shown", true);
    }

    public boolean isPromptShown() {
        return getBoolean("prompt_shown", false);
    }

    public void resetPopState() {
        prefs().edit().remove("prompt_shown").remove("pending_tip_shown").apply();
    }

    public boolean isPendingTipShown() {
        return getBoolean("pending_tip_shown", false);
    }

    public void setCheckPro(boolean check) {
        putBoolean("check_pro", check);
    }

    // ---- device ids ----

    public String getPhoneDeviceId() {
        return getString("phone_device_id", "");
    }

    public void setPhoneDeviceId(String deviceId) {
        putString("phone_device_id", deviceId);
    }

    public String getSavedImei() {
        return getString("saved_imei", "");
    }

    public void setSavedImei(String imei) {
        putString("saved_imei", imei);
    }

    public boolean isDeviceInfoEnabled() {
        return isPrivacyAgreed() && getBoolean("device_info_enabled", true);
    }

    public boolean isDeviceFingerEnabled() {
        return isPrivacyAgreed() && getBoolean("device_finger_enabled", true);
    }

    public boolean isPhoneStatePermissionRequested() {
        return getBoolean("phone_state_requested", false);
    }

    public void markPhoneStatePermissionRequested() {
        putBoolean("phone_state_requested", true);
    }

    // ---- push and notifications ----

    public int getNotifyPromptType() {
        return getInt("notify_prompt_type", 0);
    }

    public long getLastOpenNotifyTs() {
        return getLong("last_open_notify_ts", 0L);
    }

    /**
     * The push permission dialog was shown: remember when, so it is not offered again too soon.
     */
    public void onPushDialogShown() {
        putLong("last_open_notify_ts", System.currentTimeMillis());
    }

    /**
     * The push permission dialog rests for a day after it was shown.
     */
    public boolean isPushDialogDisabled() {
        long last = getLastOpenNotifyTs();
        return last != 0 && System.currentTimeMillis() - last < DAY_MS;
    }

    public long getLastPushRegisterTime() {
        return getLong("last_push_register_time", 0L);
    }

    public boolean isMobPushEnabled() {
        return getBoolean("mob_push_enabled", false);
    }

    public boolean isPushPending() {
        return getBoolean("push_pending", false);
    }

    public boolean isPushReported() {
        return getBoolean("push_reported", false);
    }

    public void markPushReported() {
        putBoolean("push_reported", true);
    }

    public boolean canShowFakePush() {
        return !getBoolean("fake_push_shown", false);
    }

    public void setFakePushShown(boolean shown) {
        putBoolean("fake_push_shown", shown);
    }

    public boolean hasTag(String tag) {
        return getStringSet("push_tags").contains(tag);
    }

    public void setTag(String tag, boolean set) {
        Set<String> tags = getStringSet("push_tags");
        if (set) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
        putStringSet("push_tags", tags);
    }

    public int getNotificationCount() {
        return getInt("notification_count", 0);
    }

    public boolean isNotificationHintDismissed() {
        return getBoolean("notification_hint_dismissed", false);
    }

    public void setNotificationHintDismissed(boolean dismissed) {
        putBoolean("notification_hint_dismissed", dismissed);
    }

    public String getNotificationRecommends() {
        return getString("notification_recommends", "");
    }

    public void setNotificationRecommends(String recommends) {
        putString("notification_recommends", recommends);
    }

    public long getNotificationRecommendTime() {
        return getLong("notification_recommend_time", 0L);
    }

    public void setRecommendNextTime(long time) {
        putLong("notification_recommend_time", time);
    }

    public boolean isNotificationRecommendEnabled() {
        return getBoolean("notification_recommend_enabled", true);
    }

    public int getRecommendCloseCount() {
        return getInt("recommend_close_count", 0);
    }

    public void setRecommendCloseCount(int count) {
        putInt("recommend_close_count", count);
    }

    public boolean isSearchHotNotificationEnabled() {
        return getBoolean("search_hot_notification", true);
    }

    public void setSearchHotNotificationEnabled(boolean enabled) {
        putBoolean("search_hot_notification", enabled);
    }

    public boolean isTopNewsEnabled() {
        return getBoolean("top_news_enabled", true);
    }

    public void setTopNewsEnabled(boolean enabled) {
        putBoolean("top_news_enabled", enabled);
    }

    public void setSoundEnabled(boolean enabled) {
        putBoolean("sound_enabled", enabled);
    }

    // ---- recommendation ----

    public int getPersonalRecommendation() {
        return getInt("personal_recommendation", 1);
    }

    public void setPersonalRecommendation(int value) {
        putInt("personal_recommendation", value);
    }

    public int getPersonalRec() {
        return getPersonalRecommendation();
    }

    public int getPersonalRecSetting() {
        return getPersonalRecommendation();
    }

    public String getUserRiseCs() {
        return getString("user_rise_cs", "");
    }

    public String getHeader() {
        return getString("list_header", "");
    }

    public String getFooter() {
        return getString("list_footer", "");
    }

    public String getFeedbackReasonsJson() {
        return getString("system_dislike_reasons", "[]");
    }

    public void setSystemDislikeReasons(String json) {
        putString("system_dislike_reasons", json);
    }

    // ---- white lists ----

    public void setH5WhiteList(HashSet<String> list) {
        putStringSet("h5_white_list", list);
    }

    public void setDocWhiteList(HashSet<String> list) {
        putStringSet("doc_white_list", list);
    }

    /**
     * The app schemes that the app config allows to open (its scheme white list).
     */
    public Set<String> getCustomSchemes() {
        return AdGlobalPreferences.getInstance().getWhiteList();
    }

    public Set<String> getKnownSchemes() {
        return AdGlobalPreferences.getInstance().getWhiteList();
    }

    // ---- dialogs, guides and counters ----

    public boolean isEnabled() {
        return getBoolean("popup_enabled", true);
    }

    public void setEnabled(boolean enabled) {
        putBoolean("popup_enabled", enabled);
    }

    public boolean isFlagSet(String flag) {
        return getBoolean("flag_" + flag, false);
    }

    public void setFlag(String flag) {
        putBoolean("flag_" + flag, true);
    }

    public void recordAction(int actionId) {
        putLong("action_" + actionId, System.currentTimeMillis());
    }

    public int getDarkModeTipCount() {
        return getInt("dark_mode_tip_count", 0);
    }

    public void onDarkModeTipShown() {
        increment("dark_mode_tip_count");
    }

    public boolean isLastSystemDark() {
        return getBoolean("last_system_dark", false);
    }

    public void setLastSystemDark(boolean dark) {
        putBoolean("last_system_dark", dark);
    }

    public int getDisplayMode(int def) {
        return getInt("display_mode", def);
    }

    public void setDisplayMode(int mode) {
        putInt("display_mode", mode);
    }

    public void setManualSkin(boolean manual) {
        putBoolean("manual_skin", manual);
    }

    /**
     * Starts the show counter over on a new day.
     */
    public void refreshDiversionCounters() {
        int day = today();
        if (getInt("diversion_day", -1) != day) {
            prefs().edit().putInt("diversion_day", day).putInt("diversion_show_count", 0).apply();
        }
    }

    public int getDiversionShowCount() {
        return getInt("diversion_show_count", 0);
    }

    public void increaseDiversionShowCount() {
        increment("diversion_show_count");
    }

    public int getDiversionIgnoreCount() {
        return getInt("diversion_ignore_count", 0);
    }

    public void increaseDiversionIgnoreCount() {
        increment("diversion_ignore_count");
    }

    public void resetDiversionIgnoreCount() {
        putInt("diversion_ignore_count", 0);
    }

    public void recordDiversionDismiss() {
        putLong("diversion_dismiss_time", System.currentTimeMillis());
    }

    public int getLocalArticleClickedTimes() {
        return getInt("local_article_clicks", 0);
    }

    public void increaseLocalArticleClickedTimes() {
        increment("local_article_clicks");
    }

    public void onNewsPageOpened() {
        increment("news_page_open_count");
    }

    public void onCommentDialogDismissed() {
        putLong("comment_dialog_dismiss_time", System.currentTimeMillis());
    }

    public int getFloatShownDay() {
        return getInt("float_shown_day", -1);
    }

    public boolean isFloatViewHidden() {
        return getBoolean("float_view_hidden", false);
    }

    /**
     * Hiding also records the day, so the float view can come back on another day.
     */
    public void setFloatViewHidden(boolean hidden) {
        prefs().edit().putBoolean("float_view_hidden", hidden).putInt("float_shown_day", today()).apply();
    }

    public void setCashCardClosedDay(int day) {
        putInt("cash_card_closed_day", day);
    }

    public boolean shouldShowAppListDialog() {
        return getBoolean("show_app_list_dialog", true);
    }

    public void setShowAppListDialog(boolean show) {
        putBoolean("show_app_list_dialog", show);
    }

    public boolean shouldAskAppListPermission() {
        return getBoolean("ask_app_list_permission", true);
    }

    public void setShouldAskAppListPermission(boolean ask) {
        putBoolean("ask_app_list_permission", ask);
    }

    public boolean shouldShowNovelGuide() {
        return getBoolean("show_novel_guide", true);
    }

    public void setShouldShowNovelGuide(boolean show) {
        putBoolean("show_novel_guide", show);
    }

    public boolean isNovelTabGuideEnabled() {
        return getBoolean("novel_tab_guide", true);
    }

    public boolean isFmTabGuideEnabled() {
        return getBoolean("show_fm_guide", true);
    }

    public void setShowFmGuide(boolean show) {
        putBoolean("show_fm_guide", show);
    }

    public boolean isFmAgentEnabled() {
        return getBoolean("fm_agent_enabled", false);
    }

    public boolean isChannelBackEnabled() {
        return getBoolean("channel_back_enabled", true);
    }

    public boolean isNavibarEnabled() {
        return getBoolean("navibar_enabled", true);
    }

    public boolean isServiceCheckEnabled() {
        return getBoolean("service_check_enabled", false);
    }

    public void setYouzuEnabled(boolean enabled) {
        putBoolean("youzu_enabled", enabled);
    }

    // ---- reports done once ----

    public boolean isBlankPageReported() {
        return getBoolean("blank_page_reported", false);
    }

    public void setBlankPageReported() {
        putBoolean("blank_page_reported", true);
    }

    public boolean isFilledPageReported() {
        return getBoolean("filled_page_reported", false);
    }

    public void setFilledPageReported() {
        putBoolean("filled_page_reported", true);
    }

    public boolean isFirstEnterReasonReported() {
        return getBoolean("first_enter_reason_reported", false);
    }

    public void setFirstEnterReasonReported() {
        putBoolean("first_enter_reason_reported", true);
    }

    // ---- ads ----

    public boolean hasShownInstallTip(long aid) {
        return getStringSet("install_tip_aids").contains(String.valueOf(aid));
    }

    public void markInstallTipShown(long aid) {
        Set<String> aids = getStringSet("install_tip_aids");
        aids.add(String.valueOf(aid));
        putStringSet("install_tip_aids", aids);
    }

    /**
     * A downloaded ad whose install tip was already shown is not offered again.
     */
    public boolean isIgnored(long aid) {
        return hasShownInstallTip(aid);
    }

    public void clearAdRecord(long aid) {
        Set<String> aids = getStringSet("install_tip_aids");
        if (aids.remove(String.valueOf(aid))) {
            putStringSet("install_tip_aids", aids);
        }
    }

    public boolean isScaleAdEnabled() {
        return getBoolean("scale_ad_enabled", true);
    }

    public void setMimengAdSolution(boolean enabled) {
        putBoolean("mimeng_ad_solution", enabled);
    }

    public void setMimengDelayTime(int delay) {
        putInt("mimeng_delay_time", delay);
    }

    // ---- lock screen and upload cache ----

    public String getLockScreenLocalJson() {
        return getString("lock_screen_local_json", "");
    }

    public void setLockScreenLocalJson(String json) {
        putString("lock_screen_local_json", json);
    }

    public String getLockScreenResponseJson() {
        return getString("lock_screen_response_json", "");
    }

    public void setLockScreenResponseJson(String json) {
        putString("lock_screen_response_json", json);
    }

    public String getUploadJson() {
        return getString("upload_json", "");
    }

    public void saveUploadJson(String json) {
        putString("upload_json", json);
    }

    // ---- debug and test switches ----

    public boolean isDebugMode() {
        return getBoolean("logcat_enabled", false);
    }

    public void setLogcatEnabled(boolean enabled) {
        putBoolean("logcat_enabled", enabled);
    }

    public boolean isLogging() {
        return getBoolean("log_enabled", false);
    }

    public void setLogEnabled(boolean enabled) {
        putBoolean("log_enabled", enabled);
    }

    public String getCurrentTime() {
        return getString("current_time", "");
    }

    /**
     * A typed date such as 2020-09-30 16:34:10; while set, requests send it as fake_date.
     */
    public void setCurrentTime(String time) {
        putString("current_time", time);
    }

    public String getFakeDate() {
        return getCurrentTime();
    }

    public boolean isInternalAdTest() {
        return getBoolean("internal_ad_test", false);
    }

    public void setInternalAdTest(boolean enabled) {
        putBoolean("internal_ad_test", enabled);
    }

    public boolean isGraySkinApiEnabled() {
        return getBoolean("gray_skin_api", false);
    }

    public void setGraySkinApiEnabled(boolean enabled) {
        putBoolean("gray_skin_api", enabled);
    }

    public boolean isLaunchTestEnabled() {
        return getBoolean("launch_test", false);
    }

    public void setLaunchTestEnabled(boolean enabled) {
        putBoolean("launch_test", enabled);
    }

    /** When the app was first installed (the package manager's firstInstallTime); 0 if unknown. */
    public long getInstallTime() {
        Context context = HipuApplication.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
