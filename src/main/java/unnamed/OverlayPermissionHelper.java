/*
 * Reports whether the app may draw overlay windows, picking the check by API level. On some levels
 * it first tries to set that app-op for itself through the hidden AppOpsManager setMode. Both
 * app-op calls go through reflection and return false when the call throws.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class OverlayPermissionHelper {

    public static boolean canDrawOverlays(Context context) {
        // This runs on every level, but setOpMode acts only from API 18 up to 20 and returns false
        // elsewhere. So on API 19 the op is set to allowed just before checkOpAllowed reads it.
        setOverlayAllowed(context, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 24 is the app-op code of SYSTEM_ALERT_WINDOW
            return checkOpAllowed(context, 24);
        } else {
            // Below API 18 there is no app-op to check
            return true;
        }
    }

    public static boolean setOverlayAllowed(Context context, boolean allowed) {
        return setOpMode(context, 24, allowed);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOpAllowed(Context context, int modeId) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
            int result = (Integer) method.invoke(manager, modeId, Binder.getCallingUid(), context.getPackageName());
            return (result == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Log.e("SettingsCompat", Log.getStackTraceString(e));
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean setOpMode(Context context, int modeId, boolean allowed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("setMode", Integer.TYPE, Integer.TYPE,
                    String.class, Integer.TYPE);
            int mode = allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED;
            method.invoke(manager, modeId, Binder.getCallingUid(), context.getPackageName(), mode);
            return true;
        } catch (Exception e) {
            Log.e("SettingsCompat", Log.getStackTraceString(e));
        }
        return false;
    }

}
