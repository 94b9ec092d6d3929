/*
 * Rates the device's memory headroom as level 1, 2 or 3 from ActivityManager figures, the API
 * level and the screen width. It falls back to level 2 when any exception is thrown.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.torbedor.iReader.tools.LOG;

public class MemoryLevelUtil {
    public static final String TAG = "r07";

    public static int getMemoryLevel(Context context) {
        try {
            float memory_level;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The memory class is in megabytes, so it is converted to bytes to compare with
            // availMem.
            long appMemory = am.getMemoryClass() * 1024 * 1024;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            long availableMemory = memoryInfo.availMem;
            // appEnv is the app's heap limit as a share of free RAM; for example, 256 MB against
            // 1024 MB free gives 0.25.
            float appEnv = appMemory / (float) availableMemory;
            float machineEnv = 1f;
            // totalMem exists only from API 16, so older devices keep machineEnv at 1 and the 0.2
            // test below never passes for them.
            if (Build.VERSION.SDK_INT >= 16) {
                long totalMemory = memoryInfo.totalMem;
                machineEnv = availableMemory / (float) totalMemory;
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            boolean isSmallScreen = dm.widthPixels <= 800;
            // API 23 and up is always level 3. Below that, a screen wider than 800 px on API 21 or
            // later, with at least 1800 MB total and over a quarter of it free, also gets level 3.
            if (Build.VERSION.SDK_INT >= 23) {
                memory_level = 3;
            } else if (!isSmallScreen && Build.VERSION.SDK_INT >= 21
                    && memoryInfo.totalMem / (1024 * 1024) >= 1800 && machineEnv > 0.25f) {
                memory_level = 3;
            } else if (memoryInfo.lowMemory) {
                memory_level = 1;
            } else {
                // Level 1 here needs all three conditions: the heap is over 30% of free RAM, under
                // 20% of RAM is free, and the API is below 21.
                memory_level = appEnv > 0.3f && machineEnv < 0.2f && Build.VERSION.SDK_INT < 21 ? 1 : 2;
            }
            return (int) memory_level;

        } catch (Exception e) {
            LOG.E(TAG, "getAppMemeryLevel :: error", e);
            return 2;
        }
    }

}
