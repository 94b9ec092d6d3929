package com.wellatro.news.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Throttles periodic work. Each OPERATION has a minimum interval; markOperationRun stores when it
 * last ran (in SharedPreferences, so it holds across launches), and shouldRefresh says whether the
 * interval has passed since. Channels are throttled the same way by their id, with one interval
 * for all, so a channel page is reloaded on return only after it has been idle for a while.
 */
public class RefreshControlUtil {

    public static final String PREFS_NAME = "refresh_control";
    public static final String CHANNEL_KEY_PREFIX = "channel_";

    public static final long MINUTE = 60 * 1000L;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    /**
     * How long a channel is left as it is before it is reloaded.
     */
    public static final long CHANNEL_REFRESH_INTERVAL = 30 * MINUTE;

    /**
     * The throttled operations and their minimum intervals.
     */
    public enum OPERATION {
        CHN_LIST_UPDATE(HOUR),
        GROUP_LIST(HOUR),
        POPULAR_NEWS(DAY),
        HOT_NEWS(HOUR),
        REFRESH_USER_FOLLOWING(HOUR),
        RECV_PUSH(10 * MINUTE),
        FETCH_MESSAGE_LIST(5 * MINUTE),
        EXECUTE_PENDING_OPERATION(5 * MINUTE),
        RETRY_FAILED_REQUEST(5 * MINUTE),
        CLEAR_HYBRID_REQUEST_CACHE(DAY),
        CACULATE_CACHE(DAY),
        CLEAR_IMAGE_CACHE(7 * DAY),
        SEND_APP_LIST(DAY),
        REC_APP_LIST(DAY),
        AD_APP_INSTALL_CHECK(DAY),
        PHONE_NUMBER(DAY),
        CHECK_UPDATE(DAY),
        LOGIN(DAY),
        BIND_LOCATION_API(HOUR),
        WEATHER_ADDR(HOUR),
        APPX_UPDATED_CONFIG(HOUR),
        AB_TEST(DAY),
        ABTEST_UPDATE(HOUR),
        OFFLINE_LOG(HOUR),
        BIND_XIAOMI_PUSH_TOKEN(DAY),
        BIND_UMENG_PUSH_TOKEN(DAY);

        public final long interval;

        OPERATION(long interval) {
            this.interval = interval;
        }
    }

    public static SharedPreferences prefs() {
        return HipuApplication.getInstance().getApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when op has not run within its interval. For an operation that never ran, runIfNeverRun
     * is returned; when it is false the first check starts the interval instead.
     */
    public static boolean shouldRefresh(OPERATION op, boolean runIfNeverRun) {
        return isDue(op.name(), op.interval, runIfNeverRun);
    }

    public static void markOperationRun(OPERATION op) {
        prefs().edit().putLong(op.name(), System.currentTimeMillis()).apply();
    }

    public static void recordOperation(OPERATION op) {
        markOperationRun(op);
    }

    public static void markRefresh(OPERATION op) {
        markOperationRun(op);
    }

    /**
     * Forgets when op last ran, so that the next shouldRefresh treats it as never run.
     */
    public static void resetOperationTime(OPERATION op) {
        prefs().edit().remove(op.name()).apply();
    }

    public static boolean shouldRefreshChannel(String channelId, boolean runIfNeverRun) {
        if (channelId == null) {
            return runIfNeverRun;
        }
        return isDue(CHANNEL_KEY_PREFIX + channelId, CHANNEL_REFRESH_INTERVAL, runIfNeverRun);
    }

    public static void markChannelRefreshed(String channelId) {
        if (channelId != null) {
            prefs().edit().putLong(CHANNEL_KEY_PREFIX + channelId, System.currentTimeMillis()).apply();
        }
    }

    public static boolean isDue(String key, long interval, boolean runIfNeverRun) {
        SharedPreferences prefs = prefs();
        long last = prefs.getLong(key, -1L);
        long now = System.currentTimeMillis();
        if (last < 0) {
            if (!runIfNeverRun) {
                prefs.edit().putLong(key, now).apply();
            }
            return runIfNeverRun;
        }
        // A clock set back makes now earlier than last: that counts as due, not as years away.
        return now - last >= interval || now < last;
    }
}
