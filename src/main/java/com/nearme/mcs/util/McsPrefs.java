/*
 * Stores MCS client state in one private SharedPreferences file named from PREFS_PACKAGE plus
 * PREFS_SUFFIX: a reason state, a CTA-launch flag, the stored app version code, a daily ping
 * budget and two polling windows. Each write goes through commit, which completes before
 * returning. Only the version-code getter and setter take sLock; the other accessors use
 * SharedPreferences alone. The ping count and ping date are kept as a pair, and getPingTime resets
 * the count to PushConfig's maximum once the stored date differs from today's stamp. The interval
 * and min start-time setters also zero their counters.
 */
package com.nearme.mcs.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * SharePreference读/写
 */
public abstract class McsPrefs {

    public static final String TAG = "m";

    /**
     * mcs sp 文件后缀
     */
    public static final String PREFS_SUFFIX = ".prefs";

    /**
     * mcs sp 文件包名前缀
     */
    public static final String PREFS_PACKAGE = "com.nearme.mcs.common";

    /**
     * reason key
     */
    public static final String KEY_REASON = "reason";

    /** 标记CTA弹框是否执行 */
    public static final String KEY_CTA_LAUNCH_FLAG = "ctaLaunchFlag";

    /**
     * sdk version code记录
     */
    public static final String KEY_APP_VERSION_CODE = "appVersionCode";

    /**
     * app version code默认值
     */
    public static final int INVALID_VERSION_CODE = -1;

    /** reason 默认值 */
    public static final int STATE_IDLE = 0;
    /**
     * Reason values are 0 for idle (also the value read when nothing is stored), 1 for active and
     * 2 for done.
     */
    public static final int STATE_ACTIVE = STATE_IDLE + 1;
    public static final int STATE_DONE = STATE_ACTIVE + 1;

    /**
     * lock for accessing SP
     */
    public static final ReentrantReadWriteLock sLock = new ReentrantReadWriteLock();

    /**
     * 间隔轮询开始时间
     */
    public static final String KEY_NET_INTERVAL_START_TIME = "netIntervalStartTime";

    /**
     * 间隔轮询次数
     */
    public static final String KEY_NET_INTERVAL_TIMES = "netIntervalTimes";

    /**
     * 最小间隔轮询开始时间
     */
    public static final String KEY_NET_MIN_START_TIME = "netMinStartTime";

    /**
     * 最小轮询次数
     */
    public static final String KEY_NET_MIN_TIMES = "netMinTimes";

    /**
     * 获取mcs之间的SP
     *
     * @param context 上下文
     * @return SharedPreferences实例
     */
    public static final SharedPreferences getPrefs(Context context) {
        // Each call asks the Context for the same file name, so every accessor here reads and
        // writes one store; a null context throws a NullPointerException here.
        return context.getSharedPreferences(PREFS_PACKAGE + PREFS_SUFFIX, Context.MODE_PRIVATE);
    }

    public static int getReason(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // When prefs is null, the accessors in this class fall back to the key's default, here
        // STATE_IDLE.
        return prefs != null ? prefs.getInt(KEY_REASON, STATE_IDLE) : STATE_IDLE;
    }

    public static void setReason(Context context, int reason) {
        McsLog.logTrace();
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(KEY_REASON, reason);
            // commit writes before returning, so a following getReason sees the new value.
            editor.commit();
        }
    }

    /**
     * Used by CTA logic
     */
    public static void markCtaLaunched(Context context) {
        McsLog.logWarn(TAG, "switch on mcs packagename = " + context.getPackageName() + ": " + McsUtils.getSdkVersionString());
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(KEY_CTA_LAUNCH_FLAG, true);
            editor.commit();
        }
    }

    /**
     * Return true if CTA has been launched. If CTA isn't launched return false.
     * Used by CTA logic
     */
    public static boolean isCtaLaunched(Context context) {
        // Starts as true only for the case where prefs is null; otherwise an unset flag reads
        // false. A true flag must then also pass PushConfig.isRegisterSwitchOn for this package,
        // so both conditions have to hold.
        boolean result = true;
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            result = prefs.getBoolean(KEY_CTA_LAUNCH_FLAG, false);
        }

        if (result) {
            result = PushConfig.isRegisterSwitchOn(context.getPackageName());
        }
        return result;
    }

    /**
     * Stores the remaining count, then stamps today's date in a second commit; getPingTime
     * compares that date to decide whether to reset.
     */
    public static void savePingTime(Context context, int pingTimes) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pingTime", pingTimes);
            editor.commit();
            String day = McsUtils.getDateStamp();
            setPingDate(context, day);
        }
    }

    public static int getPingTime(Context context) {
        int pingTime = PushConfig.getPingMaxTimes();
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            String oldDate = getPingDate(context);
            String newDate = McsUtils.getDateStamp();
            // On the same day the stored count is returned. On another day the count is reset to
            // getPingMaxTimes and today is stamped, so a count of 3 stored yesterday reads back as
            // the configured maximum. With no stored date, getPingDate returns today, so the
            // stored count, or the maximum if none, is used.
            if (oldDate.equals(newDate)) {
                pingTime = prefs.getInt("pingTime", PushConfig.getPingMaxTimes());
            } else {
                savePingTime(context, PushConfig.getPingMaxTimes());
                pingTime = prefs.getInt("pingTime", PushConfig.getPingMaxTimes());
            }
        }
        return pingTime;
    }

    public static String getPingDate(Context context) {
        // Falls back to today's stamp both when prefs is null and when no date is stored.
        String date = McsUtils.getDateStamp();
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            date = prefs.getString("pingDate", McsUtils.getDateStamp());
        }
        return date;
    }

    public static void setPingDate(Context context, String pingDate) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pingDate", pingDate);
            editor.commit();
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // The read lock lets concurrent readers proceed but waits while setAppVersionCode
            // holds the write lock; INVALID_VERSION_CODE (-1) means nothing was stored.
            sLock.readLock().lock();
            SharedPreferences sp = getPrefs(context);
            return sp != null ? sp.getInt(KEY_APP_VERSION_CODE, INVALID_VERSION_CODE) : INVALID_VERSION_CODE;
        } finally {
            sLock.readLock().unlock();
        }
    }

    public static void setAppVersionCode(Context context, int versionCode) {
        try {
            // The write lock keeps getAppVersionCode readers out until the commit finishes, and
            // finally releases it even if commit throws.
            sLock.writeLock().lock();
            SharedPreferences sp = getPrefs(context);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt(KEY_APP_VERSION_CODE, versionCode);
                editor.commit();
            }
        } finally {
            sLock.writeLock().unlock();
        }
    }

    public static void setNetMinTimes(Context context, int netMinTimes) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(KEY_NET_MIN_TIMES, netMinTimes);
            editor.commit();
        }
    }

    /**
     * Starting a new min window also zeroes its counter in the same commit.
     */
    public static void setNetMinStartTime(Context context, long netMinStartTime) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(KEY_NET_MIN_START_TIME, netMinStartTime);
            editor.putInt(KEY_NET_MIN_TIMES, 0);
            editor.commit();
        }
    }

    public static void setNetIntervalTimes(Context context, int netIntervalTimes) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(KEY_NET_INTERVAL_TIMES, netIntervalTimes);
            editor.commit();
        }
    }

    /**
     * Starting an interval window also restarts the min window at the same time, so both windows
     * share this start time and both counters are zeroed in a single commit.
     */
    public static void setNetIntervalStartTime(Context context, long netIntervalStartTime) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(KEY_NET_INTERVAL_START_TIME, netIntervalStartTime);
            editor.putInt(KEY_NET_INTERVAL_TIMES, 0);
            editor.putLong(KEY_NET_MIN_START_TIME, netIntervalStartTime);
            editor.putInt(KEY_NET_MIN_TIMES, 0);
            editor.commit();
        }
    }

    /**
     * These getters return 0 when prefs is null or the key is unset.
     */
    public static long getNetIntervalStartTime(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getLong(KEY_NET_INTERVAL_START_TIME, 0) : 0;
    }

    public static int getNetIntervalTimes(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getInt(KEY_NET_INTERVAL_TIMES, 0) : 0;
    }

    public static long getNetMinStartTime(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getLong(KEY_NET_MIN_START_TIME, 0) : 0;
    }

    public static int getNetMinTimes(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getInt(KEY_NET_MIN_TIMES, 0) : 0;
    }
}
