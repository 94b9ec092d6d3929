/*
 * Caches facts about the running Android process in static fields and wraps IpcManager calls that
 * send intents to other processes or plugins. init must run before any getter, because the fields
 * keep their defaults until then. init reads the process name, pid and package name, derives the
 * configured process name from ProcessConfig, and compares the real name with both. Every send
 * method catches any exception, prints it and returns false, so callers learn of a failure only
 * through the result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ProcessInfo {
    public static String currentProcessName;
    public static String packageName;
    public static int pid;
    public static String processName;
    public static boolean inMainProcess = false;
    public static boolean inCurrentProcess = false;

    public static void init(Context context) {
        processName = ProcessNameUtils.readProcessName();
        pid = android.os.Process.myPid();
        packageName = context.getApplicationInfo().packageName;
        // When no custom process is configured, the configured name is the package name itself.
        if (!ProcessConfig.useCustomProcess) {
            currentProcessName = packageName;
        } else {
            String str = ProcessConfig.customProcessName;
            // An empty custom name leaves currentProcessName as it was, which is null on first
            // init, so inCurrentProcess comes out false.
            if (!TextUtils.isEmpty(str)) {
                // names starting with ':' are relative to the package name
                if (str.startsWith(":")) {
                    // Example: package "pkg" with custom name ":push" gives "pkg:push".
                    currentProcessName = packageName + str;
                } else {
                    currentProcessName = str;
                }
            }
        }
        inMainProcess = processName.equals(packageName);
        inCurrentProcess = processName.equals(currentProcessName);
    }

    public static boolean sendIntentToProcess(Context context, String str, Intent intent) {
        // An empty target name returns false without calling IpcManager.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            IpcManager.getInstance().sendIntent2Process(str, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean sendIntentToMainProcess(Context context, Intent intent) {
        try {
            // Passes null as the target where sendIntentToProcess passes a name.
            IpcManager.getInstance().sendIntent2Process(null, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean sendIntentSyncToMainProcess(Context context, Intent intent) {
        try {
            // Same as sendIntentToMainProcess but uses IpcManager's sync call.
            IpcManager.getInstance().sendIntent2ProcessSync(null, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean sendIntentToPlugin(Context context, String str, Intent intent) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            IpcManager.getInstance().sendIntent2Plugin(str, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isMainProcess() {
        return inMainProcess;
    }

    public static boolean isInCurrentProcess() {
        return inCurrentProcess;
    }

    public static String getCurrentProcessName() {
        return currentProcessName;
    }

    /**
     * Returns the same field as getCurrentProcessName.
     */
    public static String getConfiguredProcessName() {
        return currentProcessName;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getProcessName() {
        return processName;
    }

    public static int getPidValue() {
        return pid;
    }
}
