/*
 * Classifies the running process by comparing its name with the app package name and a set of
 * known suffixes. The result goes into the static processType for other code to read.
 * detectProcess must run before processType is read; until then the field keeps its initial value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * describe : 进程检测器
 */

public class ProcessDetector {
    // 0 = unknown, 1 = main process; other values are set from the process name suffix in detectProcess
    public static int processType;

    /**
     * Exact names are tested case-insensitively in the order shown, and the ":p" prefix test comes
     * last, so names such as ":pushservice", ":player" or ":privacy" get their own values first. A
     * name like pkg:preload falls through to 12. The prefix test is case-sensitive, and a name
     * matching nothing leaves processType unchanged.
     */
    public static void detectProcess(Context context) {
        String p = PackageUtil.getCurrentProcessName();
        String packageName = context.getPackageName();
        // If either name is empty, nothing is assigned.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(p)) {
            if (p.equalsIgnoreCase(packageName))
                processType = 1;
            else if (p.equalsIgnoreCase(packageName + ":service"))
                processType = 2;
            else if (p.equalsIgnoreCase(packageName + ":umeng"))
                processType = 3;
            else if (p.equalsIgnoreCase(packageName + ":ext"))
                processType = 4;
            else if (p.equalsIgnoreCase(packageName + ":loaddex"))
                processType = 5;
            else if (p.equalsIgnoreCase(packageName + ":pushservice"))
                processType = 6;
            else if (p.equalsIgnoreCase(packageName + ":crash_catcher"))
                processType = 8;
            else if (p.equalsIgnoreCase(packageName + ":patch"))
                processType = 9;
            else if (p.equalsIgnoreCase(packageName + ":leakcanary"))
                processType = 10;
            else if (p.equalsIgnoreCase(packageName + ":channel"))
                processType = 11;
            else if (p.equalsIgnoreCase(packageName + ":jpush"))
                processType = 7;
            else if (p.equalsIgnoreCase(packageName + ":player"))
                processType = 13;
            else if (p.equalsIgnoreCase(packageName + ":core"))
                processType = 14;
            else if (p.equalsIgnoreCase(packageName + ":adp"))
                processType = 15;
            else if (p.equalsIgnoreCase(packageName + ":gt_pushservice"))
                processType = 16;
            else if (p.equalsIgnoreCase(packageName + ":privacy"))
                processType = 16;
            else if (p.startsWith(packageName + ":p"))
                processType = 12;
        }
    }
}
