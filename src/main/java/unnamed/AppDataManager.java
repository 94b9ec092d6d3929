package unnamed;

import android.text.TextUtils;

/**
 * The home-screen settings holder (bottom tabs, red packet, skins, badges) under the name that
 * most callers use. It is the same object as AppSettings6's instance, so state set through
 * either name is seen through both. The members here answer the screens' questions from the
 * state that AppSettings6 loads from the app config.
 */
public class AppDataManager extends AppSettings6 {

    public static AppDataManager getInstance() {
        return (AppDataManager) AppSettings6.getInstance();
    }

    public static boolean getBooleanPref(String key, boolean def) {
        return PreferenceStore.getBoolean(key, def);
    }

    public static void saveBooleanPref(String key, boolean value) {
        PreferenceStore.putBoolean(key, value);
    }

    /**
     * The pop-up entry leads to the red-packet page while the red-packet activity is open.
     */
    public boolean isRedPacketEntry() {
        return isRedPacketOpen();
    }

    public boolean isRedEnvelopeEnabled() {
        return isRedPacketOpen();
    }

    /**
     * The app pop-up config (new version guide) from the last app config.
     */
    public ReportEvent getNewVersionInfo() {
        return getTabStyle();
    }

    /**
     * The update check runs when the app config reported a newer client.
     */
    public boolean isUpdateCheckEnabled() {
        return hasNewVersion;
    }

    /**
     * The incentive (task centre) dialog is offered while the task centre is allowed.
     */
    public boolean isJiliEnabled() {
        return isTaskAllowed();
    }

    public boolean hasCustomBottomTab() {
        return tabList != null && !tabList.isEmpty();
    }

    public boolean isCustomBottomBgEnabled() {
        return !TextUtils.isEmpty(tabBarBgColor);
    }

    /**
     * A festival skin is on and today lies in its window.
     */
    public boolean isCustomSkinEnabled() {
        long now = System.currentTimeMillis();
        return isFestivalSkinEnabled() && now >= festivalSkinStartTime && now <= festivalSkinEndTime;
    }

    /**
     * The background follows the festival skin while it is switched on.
     */
    public boolean isSwitchOn() {
        return isFestivalSkinEnabled();
    }

    public boolean shouldShowAwardInfo() {
        return isReportAwardShow();
    }

    /**
     * The activity icon floats on the article page while it is enabled and inside its window.
     */
    public boolean isActivityFloatEnabled() {
        long now = System.currentTimeMillis();
        return iconEnable == 1 && now >= iconStartTime && now <= iconEndTime;
    }

    public String getActivityFloatTitle() {
        return newActivityName;
    }

    public String getWemediaEntryUrl() {
        return getYidianhaoUrl();
    }

    /**
     * Forgets the per-user counters and badges after an account change.
     */
    public void clearUserData() {
        newMessageCount = 0;
        newFeedbackCount = 0;
        newActivityCount = 0;
        newActivityName = "";
        badgeState = null;
        savePrefs();
    }

    /**
     * Drops the cards cached for the previous user.
     */
    public void clearCache() {
        cardList.clear();
    }

    /**
     * Fetches the tab config again, e.g. for a new user.
     */
    public void reload(boolean showBadge, boolean isBackground) {
        fetchTabConfig(showBadge, isBackground);
    }
}
