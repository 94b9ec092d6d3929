package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.multidex.MultidexErector;

/**
 * The app's package and process: the package name, the name of the running process (from the
 * ActivityManager, else /proc/self/cmdline) and whether this is the main process, which is named
 * after the package.
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    public static String getPackageName() {
        Context app = ContextHolder4.getContext();
        return app != null ? app.getPackageName() : "";
    }

    public static String getCurrentProcessName() {
        Context app = ContextHolder4.getContext();
        String name = app != null ? MultidexErector.getCurrentProcessName(app) : null;
        return TextUtils.isEmpty(name) ? ProcessNameUtils.readProcessName() : name;
    }

    public static boolean isMainProcess(Context context) {
        return MultidexErector.isMainProcess(context);
    }

    /**
     * Whether the work that follows may run here: it belongs to the process that shows the screens
     * (the main process).
     */
    public static boolean isSupported(Context context) {
        return isMainProcess(context);
    }

    /**
     * Whether the given package's newest open screen (ActivityStackManager) is shown in a small
     * (multi-window) window.
     */
    public static boolean isInSmallWindow(Context context, String packageName) {
        java.util.LinkedList<java.lang.ref.WeakReference<Activity>> stack = ActivityStackManager.getInstance().allActivities;
        Activity activity = stack == null || stack.isEmpty() ? null : stack.getLast().get();
        return activity != null && TextUtils.equals(activity.getPackageName(), packageName)
                && activity.isInMultiWindowMode();
    }
}
