/*
 * Holds process-wide switches as static fields. init reads the debuggable flag from the
 * application info and seeds enabled and logging from AppSettings; after that the getters return
 * these cached values. setEnabled updates both the cache and the stored setting, while ready and
 * listener are plain in-memory state set by callers.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Application flags are stored here.
 */

public class AppFlags {
    public static boolean debuggable = false;
    public static boolean enabled = false;
    public static boolean logging = false;
    public static boolean ready = false;
    public static PageHooksProvider listener;
    
    public static void init(Application app) {
        debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // A debuggable build is always enabled, whatever the stored setting says.
        enabled = AppSettings.getInstance().isEnabled() || debuggable;
        logging = AppSettings.getInstance().isLogging();
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        AppSettings.getInstance().setEnabled(value);
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static boolean isLogging() {
        return logging;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static PageHooksProvider getListener() {
        return listener;
    }

    public static void setListener(PageHooksProvider pl) {
        listener = pl;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    public static boolean isReady() {
        return ready;
    }
}
