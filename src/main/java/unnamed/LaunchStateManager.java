package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Knows how this run of the app was launched: 1 for the first launch after install, 2 for the
 * first launch after an update, 0 otherwise. The home screen reports the first two once and then
 * sets the type back to 0.
 */
public class LaunchStateManager {
    public static final String PREFS = "launch_state";
    public static final String KEY_VERSION = "last_version_code";
    public static volatile LaunchStateManager instance;

    public int launchType;

    public static LaunchStateManager getInstance() {
        if (instance == null) {
            synchronized (LaunchStateManager.class) {
                if (instance == null) {
                    instance = new LaunchStateManager();
                    instance.launchType = detectLaunchType(ContextHolder4.getContext());
                }
            }
        }
        return instance;
    }

    /** Compares the version code stored by the last run with this one, and stores this one. */
    public static int detectLaunchType(Context context) {
        if (context == null) {
            return 0;
        }
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int last = prefs.getInt(KEY_VERSION, -1);
        if (last != versionCode) {
            prefs.edit().putInt(KEY_VERSION, versionCode).apply();
        }
        if (last == -1) {
            return 1;
        }
        return last != versionCode ? 2 : 0;
    }

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }
}
