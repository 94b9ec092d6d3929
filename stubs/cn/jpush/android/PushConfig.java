package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for a part of the JPush SDK (not served): the push service's stored settings and
 * session (preferences "cn.jpush.android.config"). The getters without a context read the
 * preferences of the context that PushConstants.checkConfig saw, or their defaults before that.
 */
public final class PushConfig {
    private static final String PREFS = "cn.jpush.android.config";
    /** Heartbeat interval in seconds when the server gave none. */
    public static final int DEFAULT_HEARTBEAT_INTERVAL = 290;

    private static volatile SharedPreferences prefs;

    private PushConfig() {
    }

    static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        init(context);
        return prefs;
    }

    public static String getStoredAppKey() {
        return prefs == null ? null : prefs.getString("app_key", null);
    }

    /** Forgets the session and registration of another app key. */
    public static void clearStoredData() {
        if (prefs != null) {
            prefs.edit().clear().putString("app_key", PushConstants.appKey).apply();
        }
    }

    public static int getHeartbeatInterval() {
        return prefs == null ? DEFAULT_HEARTBEAT_INTERVAL : prefs.getInt("heartbeat_interval", DEFAULT_HEARTBEAT_INTERVAL);
    }

    public static void setSettingsEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("settings_enabled", enabled).apply();
    }

    public static void setStopFlag(Context context, int flag) {
        prefs(context).edit().putInt("stop_flag", flag).apply();
    }

    public static int getStopFlag(Context context) {
        return prefs(context).getInt("stop_flag", 0);
    }

    public static void setRegistrationInfo(Context context, String registrationId, String website) {
        prefs(context).edit().putString("registration_id", registrationId).putString("website", website).apply();
    }

    public static boolean isRegistered(Context context) {
        return prefs(context).getString("registration_id", null) != null;
    }

    public static void setLastPackageId(Context context, int id) {
        prefs(context).edit().putInt("last_package_id", id).apply();
    }

    public static int getLastPackageId(Context context) {
        return prefs(context).getInt("last_package_id", 0);
    }

    public static void setSessionTag(Context context, String tag) {
        prefs(context).edit().putString("session_tag", tag).apply();
    }

    public static void setCid(Context context, String cid) {
        prefs(context).edit().putString("cid", cid).apply();
    }

    public static Long getUid() {
        return prefs == null ? 0L : prefs.getLong("uid", 0L);
    }

    public static int getSid() {
        return prefs == null ? 0 : prefs.getInt("sid", 0);
    }

    /** The next heartbeat's sequence number. */
    public static long getSeq() {
        if (prefs == null) {
            return 0L;
        }
        long seq = prefs.getLong("seq", 0L) + 1;
        prefs.edit().putLong("seq", seq).apply();
        return seq;
    }

    /** 1 once logged in with a uid, 0 before. */
    public static int getLoginState(Context context) {
        return prefs(context).getLong("uid", 0L) > 0 ? 1 : 0;
    }

    public static boolean isReportEnabled() {
        return prefs == null || prefs.getBoolean("report_enabled", true);
    }

    public static boolean isStatsEnabled() {
        return prefs == null || prefs.getBoolean("stats_enabled", true);
    }

    public static boolean isUploadEnabled() {
        return prefs == null || prefs.getBoolean("upload_enabled", true);
    }
}
