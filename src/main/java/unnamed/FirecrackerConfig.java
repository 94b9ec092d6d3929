/*
 * Holds the settings of a time-limited firecracker campaign and the counters of its floating view
 * and collect dialog. load copies the "firecrackers" object of a JSON config into static fields
 * and into a shared-preferences file, then sets loaded. Until loaded is set, each campaign getter
 * reads the stored preference instead, so values saved in an earlier run still apply. isActive and
 * shouldShowNewsFloatingView combine those getters with the clock. The record methods write close
 * counts and timestamps straight to preferences, which the day and count checks read back.
 */
package unnamed;

import java.util.Date;

import org.json.JSONObject;

public class FirecrackerConfig {
    /**
     * Once true, the campaign getters return the static fields and stop reading preferences; only
     * the branch of load that finds a campaign object sets it.
     */
    public static boolean loaded;

    /**
     * Epoch milliseconds from parseTime, 0 when the text did not parse.
     */
    public static long startTime;
    public static long endTime;
    public static String myTabPoster;
    public static String contentIcon;
    public static String firePageUrl;
    public static String searchBarIcon;

    public static void load(JSONObject json) {
        JSONObject firecrackers = json.optJSONObject("firecrackers");
        // With no campaign object, only is_allow=false is stored and loaded stays false, so the
        // getters go on reading the previously stored start, end and asset values.
        if (firecrackers == null) {
            FirecrackerConfig.allowed = false;
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), IS_ALLOW, FirecrackerConfig.allowed);
        } else {
            // Missing keys give empty strings from optString, which parseTime turns into 0; an end
            // time of 0 keeps isActive false, while a start of 0 lets any time after the epoch
            // pass.
            startTime = parseTime(firecrackers.optString("start_time"));
            endTime = parseTime(firecrackers.optString("end_time"));
            FirecrackerConfig.allowed = firecrackers.optBoolean("is_allow", false);
            firePageUrl = firecrackers.optString("fire_page_url");
            searchBarIcon = firecrackers.optString("search_bar_icon");
            contentIcon = firecrackers.optString("content_icon");
            myTabPoster = firecrackers.optString("my_tab_poster");
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), START_TIME, FirecrackerConfig.startTime);
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), END_TIME, FirecrackerConfig.endTime);
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), IS_ALLOW, FirecrackerConfig.allowed);
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), MY_TAB_POSTER, myTabPoster);
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), CONTENT_ICON, contentIcon);
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), FIRE_PAGE_URL, firePageUrl);
            SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), IS_ALLOW, FirecrackerConfig.allowed);
            // Set last, after every field and preference is written, so the getters switch to the
            // fields only once each field holds the new value.
            loaded = true;
        }
    }

    public static String getSearchBarIcon() {
        return loaded ? searchBarIcon : SharedPrefUtil.getString(NAME, ContextHolder4.getCurrentContext(), SEARCH_BAR_ICON, "");
    }

    public static int getCloseNewsFloatingViewTimes() {
        return SharedPrefUtil.getInt(NAME, ContextHolder4.getCurrentContext(), CLOSE_NEWS_FLOATING_VIEW_TIMES, 0);
    }

    public static int getCollectDialogCloseTimes() {
        return SharedPrefUtil.getInt(NAME, ContextHolder4.getCurrentContext(), COLLECT_FIRECRACKER_MY_DIALOG_CLOSE_TIMES, 0);
    }

    public static String getContentIcon() {
        return loaded ? contentIcon : SharedPrefUtil.getString(NAME, ContextHolder4.getCurrentContext(), CONTENT_ICON, "");
    }

    public static long getEndTime() {
        return loaded ? endTime : SharedPrefUtil.getLong(NAME, ContextHolder4.getCurrentContext(), END_TIME, 0L);
    }

    public static String getFirePageUrl() {
        return loaded ? firePageUrl : SharedPrefUtil.getString(NAME, ContextHolder4.getCurrentContext(), FIRE_PAGE_URL, "");
    }

    public static String getMyTabPoster() {
        return loaded ? myTabPoster : SharedPrefUtil.getString(NAME, ContextHolder4.getCurrentContext(), MY_TAB_POSTER, "");
    }

    public static long getStartTime() {
        return loaded ? startTime : SharedPrefUtil.getLong(NAME, ContextHolder4.getCurrentContext(), START_TIME, 0L);
    }

    /**
     * True when the stored close time falls on the same calendar day as now, as judged by
     * DateUtils.isSameDay; 0 is read when no close was recorded.
     */
    public static boolean isCloseNewsFloatingViewToday() {
        long closeNewsFloatingViewTime = SharedPrefUtil.getLong(NAME, ContextHolder4.getCurrentContext(), CLOSE_NEWS_FLOATING_VIEW, 0L);
        return DateUtils.isSameDay(System.currentTimeMillis(), closeNewsFloatingViewTime);
    }

    public static boolean isCollectDialogShownToday() {
        long lastShowTime = SharedPrefUtil.getLong(NAME, ContextHolder4.getCurrentContext(), COLLECT_FIRECRACKER_MY_DIALOG_LAST_SHOW_TIME, 0L);
        return DateUtils.isSameDay(System.currentTimeMillis(), lastShowTime);
    }

    public static boolean allowed;

    public static boolean isAllowed() {
        return loaded ? FirecrackerConfig.allowed : SharedPrefUtil.getBoolean(NAME, ContextHolder4.getCurrentContext(), IS_ALLOW, false);
    }

    /**
     * Shown only while the campaign is active, not already closed today, and closed fewer than 3
     * times in all; after the third recordCloseNewsFloatingView the count reads 3 and nothing in
     * this class lowers it, so the view stays hidden.
     */
    public static boolean shouldShowNewsFloatingView() {
        return isActive()
                && !isCloseNewsFloatingViewToday()
                && getCloseNewsFloatingViewTimes() < 3;
    }

    /**
     * Bumps the lifetime close count and stamps the close time, feeding both checks in
     * shouldShowNewsFloatingView; the count is a separate read and write, not an atomic increment.
     */
    public static void recordCloseNewsFloatingView() {
        SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), CLOSE_NEWS_FLOATING_VIEW_TIMES, getCloseNewsFloatingViewTimes() + 1);
        SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), CLOSE_NEWS_FLOATING_VIEW, System.currentTimeMillis());
    }

    public static void recordCollectDialogClose() {
        SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), COLLECT_FIRECRACKER_MY_DIALOG_CLOSE_TIMES, getCollectDialogCloseTimes() + 1);
    }

    public static void recordCollectDialogShow() {
        SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), COLLECT_FIRECRACKER_MY_DIALOG_LAST_SHOW_TIME, System.currentTimeMillis());
    }

    /**
     * Tries a date-time pattern first and falls back to a date-only pattern, both from DateUtils;
     * text that fits neither yields 0.
     */
    public static long parseTime(String text) {
        Date date = DateUtils.parseDateTime(text);
        if (date == null) {
            date = DateUtils.parseDate(text);
        }
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }

    /**
     * The clock is the raw system time when AppFlags.isEnabled() is true, otherwise the value
     * DateUtils.adjustTime returns for it. Bounds are exclusive, so a now equal to start or end is
     * inactive, and isAllowed must also hold.
     */
    public static boolean isActive() {
        long now = AppFlags.isEnabled() ? System.currentTimeMillis() : DateUtils.adjustTime(System.currentTimeMillis());
        return now > getStartTime()
                && now < getEndTime()
                && isAllowed();
    }

    /**
     * Stores the caller's timestamp rather than reading the clock itself.
     */
    public static void recordCollectDialogCloseTime(long currentTimeMillis) {
        SharedPrefUtil.putPrefValue(NAME, ContextHolder4.getCurrentContext(), COLLECT_FIRECRACKER_MY_DIALOG_LAST_CLOSE_TIME, currentTimeMillis);
    }

    /**
     * Name of the preferences file; the keys below mirror the JSON keys for the campaign values
     * and add counters and timestamps for the floating view and dialog.
     */
    private static final String NAME = "firecrackers_data";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String IS_ALLOW = "is_allow";
    private static final String FIRE_PAGE_URL = "fire_page_url";
    private static final String SEARCH_BAR_ICON = "search_bar_icon";
    private static final String CONTENT_ICON = "content_icon";
    private static final String MY_TAB_POSTER = "my_tab_poster";
    private static final String CLOSE_NEWS_FLOATING_VIEW_TIMES = "close_news_floating_view_times";
    private static final String CLOSE_NEWS_FLOATING_VIEW = "close_news_floating_view";
    private static final String COLLECT_FIRECRACKER_MY_DIALOG_CLOSE_TIMES = "collect_firecracker_my_dialog_close_times"; // 弹窗点击关闭次数
    private static final String COLLECT_FIRECRACKER_MY_DIALOG_LAST_SHOW_TIME = "collect_firecracker_my_dialog_last_show_time"; // 弹窗最后一次显示时间
    private static final String COLLECT_FIRECRACKER_MY_DIALOG_LAST_CLOSE_TIME = "collect_firecracker_my_dialog_last_close_time"; // 弹窗最后一次关闭时间
}
