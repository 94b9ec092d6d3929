/*
 * Caches a time-limited activity configuration in static fields and mirrors it into the
 * "tacit_data" preferences. applyConfig fills both and sets loaded, after which most getters
 * answer from memory. Before that they read the stored values, so visibility can be decided before
 * the config arrives. The show/hide checks combine the active window, the allow flag and the
 * task-finished flag with per-day and total close counts that live only in preferences.
 */
package unnamed;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TacitManager {
    /**
     * Window bounds in epoch milliseconds, 0 when the configured time could not be parsed.
     */
    public static long startTime;
    public static long endTime;
    public static boolean allowed;
    public static String url;
    public static String necklaceUrl;
    public static String hoverUrl;
    public static int finishMaxTacit;
    public static int tacit;
    public static boolean finishAllTask;
    public static String searchBarGirlBox;
    public static String hotLoveUrl;
    public static String h5Url;
    /**
     * Set once applyConfig has run; it switches most getters from preferences to these fields.
     */
    public static boolean loaded;

    public static void applyConfig(JSONObject config) {
        JSONObject girls = config.optJSONObject("girls");
        // Without the "girls" object only the allow flag is cleared and stored. The other fields
        // keep whatever they held, which is null or 0 if they were never set.
        if (girls == null) {
            allowed = false;
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "is_allow", false);
        } else {
            startTime = parseTimeMillis(girls.optString("start_time"));
            endTime = parseTimeMillis(girls.optString("end_time"));
            allowed = girls.optBoolean("is_allow", false);
            url = girls.optString("url");
            necklaceUrl = girls.optString("necklace_url");
            hoverUrl = girls.optString("hover_url");
            finishMaxTacit = girls.optInt("finish_max_tacit");
            tacit = girls.optInt("tacit");
            finishAllTask = girls.optBoolean("is_finish_task_and_reward", false);
            searchBarGirlBox = girls.optString("search_bar_girl_box");
            // hotLoveUrl is kept in memory only and is not written to preferences.
            hotLoveUrl = girls.optString("hot_love_url");
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "start_time", startTime);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "end_time", endTime);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "is_allow", allowed);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "url", url);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "necklace_url", necklaceUrl);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "hover_url", hoverUrl);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "first_status_max_tacit", finishMaxTacit);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "current_tacit", tacit);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "finish_all_task", finishAllTask);
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "box_url", searchBarGirlBox);
        }
        JSONObject homepageBar = config.optJSONObject("homepage_bar_activity");
        // h5Url is updated only when the bar object is present. Because loaded still becomes true,
        // getH5Url then returns the in-memory value, which is null if it was never set.
        if (homepageBar != null) {
            h5Url = homepageBar.optString("h5url");
            SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "h5url", h5Url);
        }
        loaded = true;
        // Posted sticky so that a subscriber registering later still receives the latest active
        // state.
        EventBus.getDefault().postSticky(new TacitEvent(isActive()));
    }

    /**
     * The entry hides once the period close count reaches 2 or all tasks are finished.
     */
    public static boolean shouldShowTacitEntry() {
        return isActive() && !isNewsFloatingViewCloseLimitReached() && !isFinishAllTask();
    }

    public static boolean isNewsFloatingViewCloseLimitReached() {
        return getPeriodTimes() >= 2;
    }

    public static boolean isNewsFloatingViewClosedToday() {
        long closeTime = SharedPrefUtil.getLong("tacit_data", ContextHolder4.getCurrentContext(), "close_news_floating_view", 0);
        return DateUtils.isSameDay(System.currentTimeMillis(), closeTime);
    }

    public static boolean isProfileFloatingViewClosedToday() {
        long closeTime = SharedPrefUtil.getLong("tacit_data", ContextHolder4.getCurrentContext(), "close_profile_floating_view", 0);
        return DateUtils.isSameDay(System.currentTimeMillis(), closeTime);
    }

    /** Keeps the tacit value a web page reports, in memory and in the stored tacit data. */
    public static void setCurrentTacit(int value) {
        tacit = value;
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "current_tacit", value);
    }

    public static boolean isAllowed() {
        // Before the first config, a missing stored flag counts as not allowed.
        return loaded ? allowed
                : SharedPrefUtil.getBoolean("tacit_data", ContextHolder4.getCurrentContext(), "is_allow", false);
    }

    public static boolean isBuyNecklace() {
        return SharedPrefUtil.getBoolean("tacit_data", ContextHolder4
            .getCurrentContext(), "is_buy_necklace", false);
    }

    public static boolean isFinishAllTask() {
        return loaded ? finishAllTask : SharedPrefUtil.getBoolean("tacit_data", ContextHolder4
            .getCurrentContext(), "finish_all_task", false);
    }

    /**
     * With both values at 0, when nothing has been loaded or stored, this already reports true.
     */
    public static boolean isAllTacitCollected() {
        return getTacit() >= getFinishMaxTacit();
    }

    /**
     * Two conditions apply: the view is hidden for the rest of the day after a close, and hidden
     * for good after two closes. The close counter is only ever increased, by
     * recordNewsFloatingViewClosed.
     */
    public static boolean shouldShowNewsFloatingView() {
        return isActive() && !isNewsFloatingViewClosedToday()
            && getCloseNewsFloatingViewTimes() < 2 && !isFinishAllTask();
    }

    public static boolean shouldShowProfileFloatingView() {
        return isActive() && !isProfileFloatingViewClosedToday();
    }

    /**
     * Bumps the total close count and stamps the close time that isNewsFloatingViewClosedToday
     * compares against.
     */
    public static void recordNewsFloatingViewClosed() {
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "close_news_floating_view_times",
            getCloseNewsFloatingViewTimes() + 1);
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "close_news_floating_view",
            System.currentTimeMillis());
    }

    public static void recordProfileFloatingViewClosed() {
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "close_profile_floating_view",
            System.currentTimeMillis());
    }

    public static String getUrl() {
        return loaded ? url
                : SharedPrefUtil.getString("tacit_data", ContextHolder4.getCurrentContext(), "url", "");
    }

    public static String getH5Url() {
        return loaded ? h5Url
                : SharedPrefUtil.getString("tacit_data", ContextHolder4.getCurrentContext(), "h5url", "");
    }

    /**
     * Switches to the necklace URL once the purchase flag is stored.
     */
    public static String getDisplayUrl() {
        return isBuyNecklace() ? getNecklaceUrl() : getUrl();
    }

    public static long getStartTime() {
        return loaded ? startTime
                : SharedPrefUtil.getLong("tacit_data", ContextHolder4.getCurrentContext(), "start_time", 0);
    }

    public static long getEndTime() {
        return loaded ? endTime
                : SharedPrefUtil.getLong("tacit_data", ContextHolder4.getCurrentContext(), "end_time", 0);
    }

    public static String getNecklaceUrl() {
        return loaded ? necklaceUrl
                : SharedPrefUtil.getString("tacit_data", ContextHolder4.getCurrentContext(), "necklace_url", "");
    }

    public static String getHoverUrl() {
        return loaded ? hoverUrl
                : SharedPrefUtil.getString("tacit_data", ContextHolder4.getCurrentContext(), "hover_url", "");
    }

    public static int getFinishMaxTacit() {
        return loaded ? finishMaxTacit
                : SharedPrefUtil.getInt("tacit_data", ContextHolder4.getCurrentContext(), "first_status_max_tacit", 0);
    }

    public static int getTacit() {
        return loaded ? tacit : SharedPrefUtil.getInt("tacit_data", ContextHolder4
            .getCurrentContext(), "current_tacit", 0);
    }

    // Counter stored under the current period's end time as key.
    public static int getPeriodTimes() {
        // A new end time gives a new key, so the count starts again at 0 for each period. For
        // example, an end time of 0 reads key "0".
        return SharedPrefUtil.getInt("tacit_data", ContextHolder4
            .getCurrentContext(), String.valueOf(getEndTime()), 0);
    }

    public static int getCloseNewsFloatingViewTimes() {
        return SharedPrefUtil.getInt("tacit_data", ContextHolder4
            .getCurrentContext(), "close_news_floating_view_times", 0);
    }

    public static String getSearchBarGirlBox() {
        return loaded ? searchBarGirlBox
                : SharedPrefUtil.getString("tacit_data", ContextHolder4.getCurrentContext(), "box_url", "");
    }

    /**
     * Unlike the other getters it has no preference fallback, and it is null until applyConfig has
     * run with a "girls" object.
     */
    public static String getHotLoveUrl() {
        return hotLoveUrl;
    }

    /**
     * Writes under the same end-time key that getPeriodTimes reads, so it has to run after the
     * period's end time is known.
     */
    public static void setPeriodTimes(int periodTimes) {
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), String.valueOf(getEndTime()),
            periodTimes);
    }

    /**
     * Same effect as setCurrentTacit: it updates both the field and the "current_tacit"
     * preference.
     */
    public static void setTacit(int amount) {
        TacitManager.tacit = amount;
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "current_tacit", amount);
    }

    public static void setBuyNecklace(boolean isBuyNecklace) {
        SharedPrefUtil.putPrefValue("tacit_data", ContextHolder4.getCurrentContext(), "is_buy_necklace",
            isBuyNecklace);
    }

    public static boolean isActive() {
        // With AppFlags enabled the exact time is used. Otherwise the start of today is used, so
        // the window is checked at day granularity.
        long currentTimeMillis = AppFlags.isEnabled()
                ? System.currentTimeMillis() : DateUtils.startOfDay(System.currentTimeMillis());
        // Both bounds are exclusive: with start 1000 and end 5000, a time of 3000 is active and
        // 5000 is not. An end of 0 makes this false.
        return currentTimeMillis > getStartTime()
                && currentTimeMillis < getEndTime() && isAllowed();
    }

    /**
     * Tries DateUtils.parseDate, then parseDateFallback, and returns 0 when both give null.
     */
    public static long parseTimeMillis(String timeStr) {
        Date parsed = DateUtils.parseDate(timeStr);
        if (parsed == null) {
            parsed = DateUtils.parseDateFallback(timeStr);
        }
        return parsed == null ? 0 : parsed.getTime();
    }
}
