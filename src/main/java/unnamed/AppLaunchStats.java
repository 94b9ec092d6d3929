/*
 * Keeps app launch counters in the private SharedPreferences file key_ftue_file. The singleton
 * loads them once when it is built and then holds them in fields. Each increment or reset changes
 * the field first and then writes it back with apply(), so the getters read memory and never disk.
 * The first-run timestamp is saved by the first construction that finds none stored. Call
 * setLastVersion before checkVersionChanged, which compares that value with the stored one and
 * saves it when they differ.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppLaunchStats {

    public static final String APP_RUN_TIMES_KEY = "key_app_run_times";

    public static final String KEY_APP_OPEN_DOC_TIMES = "key_app_open_doc_times";
    public static final String KEY_FIRST_RUN_TIME = "key_first_runtime";
    public static final String KEY_LAST_OPT_TIME = "key_last_opt_time";

    private static final String CURRENT_INSTALL_VERSION = "current_version_app_run_times";
    private static final String LOCATION_DENIED_COUNT = "location_denied_count";

    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAST_VERSION = "last_version";

    public int runTimes;
    public int currentVersionRunTimes;
    public int lastVersion = -1;
    public long firstRunTime;
    public boolean versionChanged;

    public final SharedPreferences prefs;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile AppLaunchStats instance = null;

    public static AppLaunchStats getInstance() {
        if (instance == null) {
            synchronized (AppLaunchStats.class) {
                if (instance == null) {
                    instance = new AppLaunchStats();
                }
            }
        }
        return instance;
    }

    public AppLaunchStats() {
        Context context = ContextHolder4.getCurrentContext();
        prefs = context.getSharedPreferences("key_ftue_file", Context.MODE_PRIVATE);
        runTimes = prefs.getInt(APP_RUN_TIMES_KEY, 0);
        currentVersionRunTimes = prefs.getInt(CURRENT_INSTALL_VERSION, 0);
        firstRunTime = prefs.getLong(KEY_FIRST_RUN_TIME, 0);
        prefs.getInt(KEY_APP_OPEN_DOC_TIMES, 0);
        // A stored 0 means no first run was recorded, so the current time is saved and later
        // launches keep that first value.
        if (firstRunTime == 0) {
            firstRunTime = System.currentTimeMillis();
            prefs.edit().putLong(KEY_FIRST_RUN_TIME, firstRunTime).apply();
        }
        prefs.getLong(KEY_LAST_OPT_TIME, 0);
    }

    public void setUnusedFlag(boolean unusedFlag) {
        // do nothing.
    }

    public int getRunTimes() {
        return runTimes;
    }

    public final int getLocationDeniedCount() {
        return prefs.getInt(LOCATION_DENIED_COUNT, 0);
    }

    public void incrementRunTimes() {
        runTimes++;
        prefs.edit().putInt(APP_RUN_TIMES_KEY, runTimes).apply();
    }

    public void incrementVersionRunTimes() {
        currentVersionRunTimes++;
        prefs.edit().putInt(CURRENT_INSTALL_VERSION, currentVersionRunTimes).apply();
    }

    public void recordLocationDenied() {
        // Counts only while fine location is still not granted, so a call after the user grants it
        // leaves the stored count unchanged.
        if (!PermissionHelper.isPermissionGranted(
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            int locationDeniedCount = getLocationDeniedCount();
            locationDeniedCount++;
            prefs.edit().putInt(LOCATION_DENIED_COUNT, locationDeniedCount).apply();
        }
    }

    /**
     * True for 0 or 1, that is before the first incrementRunTimes and right after it; a second
     * increment makes it false.
     */
    public boolean isFirstRun() {
        return runTimes <= 1;
    }

    public void resetRunTimes() {
        runTimes = 0;
        prefs.edit().putInt(APP_RUN_TIMES_KEY, runTimes).apply();
    }

    public void resetVersionRunTimes() {
        currentVersionRunTimes = 0;
        prefs.edit().putInt(CURRENT_INSTALL_VERSION, currentVersionRunTimes).apply();
    }

    public void checkVersionChanged() {
        // The stored default is 0 and the field's default is -1, so without setLastVersion first
        // this reports a change and saves -1.
        this.versionChanged = prefs.getInt(LAST_VERSION, 0) != lastVersion;
        if (versionChanged) {
            prefs.edit().putInt(LAST_VERSION, lastVersion).apply();
        }
    }

    @Deprecated
    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }
}
