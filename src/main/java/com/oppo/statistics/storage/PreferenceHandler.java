package com.oppo.statistics.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics SDK's settings and small state (SharedPreferences "NearMeStatistics"): the
 * cloud configuration (upload period and strategy, needless apps, region filter, session
 * timeout, its MD5), the channel and app code, the time of the last upload, and the start times
 * of events that are still running.
 */
public final class PreferenceHandler {
    private static final String PREFS = "NearMeStatistics";
    /** Minutes between gap uploads until the cloud configuration says otherwise. */
    public static final int DEFAULT_UPLOAD_PERIOD = 30;
    /** Seconds after which a paused app counts as left, until the cloud configuration says otherwise. */
    public static final int DEFAULT_SESSION_TIMEOUT = 30;

    private PreferenceHandler() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getAppCode(Context context) {
        return prefs(context).getInt("appCode", 0);
    }

    public static String getChannel(Context context) {
        return prefs(context).getString("channel", "");
    }

    public static void setChannel(Context context, String channel) {
        put(context, "channel", channel);
    }

    public static String getConfigMd5(Context context) {
        return prefs(context).getString("configMd5", "");
    }

    public static void setConfigMd5(Context context, String md5) {
        put(context, "configMd5", md5);
    }

    public static int getUploadPeriod(Context context) {
        return prefs(context).getInt("uploadPeriod", DEFAULT_UPLOAD_PERIOD);
    }

    public static void setUploadPeriod(Context context, int minutes) {
        prefs(context).edit().putInt("uploadPeriod", minutes).apply();
    }

    /** The upload strategy JSON, "" when none came from the cloud. */
    public static String getUploadStrategy(Context context) {
        return prefs(context).getString("uploadStrategy", "");
    }

    public static void setUploadStrategy(Context context, String strategy) {
        put(context, "uploadStrategy", strategy);
    }

    public static String getNeedlessApp(Context context) {
        return prefs(context).getString("needlessApp", "");
    }

    public static void setNeedlessApp(Context context, String needlessApp) {
        put(context, "needlessApp", needlessApp);
    }

    public static String getRegionFilter(Context context) {
        return prefs(context).getString("regionFilter", "");
    }

    public static void setRegionFilter(Context context, String regionFilter) {
        put(context, "regionFilter", regionFilter);
    }

    /** The cloud's "appPauseTimeout", in seconds. */
    public static void setAppPauseTimeout(Context context, int seconds) {
        prefs(context).edit().putInt("appPauseTimeout", seconds).apply();
    }

    public static int getSessionTimeoutSeconds(Context context) {
        return prefs(context).getInt("appPauseTimeout", DEFAULT_SESSION_TIMEOUT);
    }

    /** Seconds a timely upload waits, so that records arriving together go in one upload. */
    public static int getUploadDelayTime(Context context) {
        return prefs(context).getInt("uploadDelayTime", 0);
    }

    public static long getUploadTime(Context context) {
        return prefs(context).getLong("uploadTime", 0L);
    }

    public static void setUpLoadTime(Context context, long time) {
        prefs(context).edit().putLong("uploadTime", time).apply();
    }

    public static void setUpdateConfigTime(Context context, long time) {
        prefs(context).edit().putLong("updateConfigTime", time).apply();
    }

    /** Start time of a timed event (0 clears it). */
    public static void setEventStart(Context context, String event, String duration, long startTime) {
        prefs(context).edit().putLong("event_" + event + "_" + duration, startTime).apply();
    }

    public static long getEventStart(Context context, String event, String duration) {
        return prefs(context).getLong("event_" + event + "_" + duration, 0L);
    }

    /** The pending record of a timed key-value event ("" clears it). */
    public static void setKVEventStart(Context context, String event, String json, String eventId) {
        put(context, "kvEvent_" + event + "_" + eventId, json);
    }

    public static String getKVEventStart(Context context, String event, String eventId) {
        return prefs(context).getString("kvEvent_" + event + "_" + eventId, "");
    }

    /** The account id (ssoid) the app set; "0" when none. */
    public static String getSsoID(Context context) {
        return prefs(context).getString("ssoid", "0");
    }

    public static void setSsoID(Context context, String ssoid) {
        put(context, "ssoid", ssoid);
    }
}
