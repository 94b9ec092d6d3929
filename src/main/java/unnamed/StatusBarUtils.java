/*
 * Helpers for status bar appearance: two ways to switch between dark and light status bar text,
 * plus checks for translucent support and the bar height. setStatusBarLightMode works through a
 * reflected color manager on the window. setViewStatusBarLightMode sets system UI flags on a view
 * after confirming that a system bar class can be loaded. Both log failures and return false, and
 * return true once their mechanism is available.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

public class StatusBarUtils {
    public static boolean setStatusBarLightMode(Activity activity, boolean textDarkMode) {
        Window window = activity.getWindow();
        Object colorManager = null;
        try {
            colorManager = ReflectHelper.SystemBarReflector.createColorManager(window);
            // A null color manager returns false without logging an error.
            if (colorManager != null) {
                ReflectHelper.SystemBarReflector.setStatusBarDarkMode(colorManager, window, textDarkMode);
                return true;
            }
        } catch (Throwable e) {
            LOG.e(e);
            return false;
        }

        return false;
    }

    public static boolean setViewStatusBarLightMode(View view, boolean textDarkMode) {
        try {
            Class<?> systemBarClass;
            // Loading this class only serves as a probe; if it is absent, the
            // ClassNotFoundException path returns false and no flags change.
            systemBarClass = IreaderApplication.getInstance().getClassLoader().loadClass("com.aliyun.ams.systembar.SystemBarColorManager");
            if (systemBarClass != null) {
                // Dark text sets TEXT_BLACK with LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR, but only
                // on API 23 and later; below that nothing is set, yet true is still returned.
                if (textDarkMode) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            int systemUiFlags = ReflectHelper.SystemUiFlags.TEXT_BLACK;
                            systemUiFlags = systemUiFlags
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            view.setSystemUiVisibility(systemUiFlags);
                        }
                    }
                } else {
                    // setSystemUiVisibility replaces all flags, so light text keeps the layout
                    // under the status bar and clears LIGHT_STATUS_BAR.
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                return true;
            }
        } catch (ClassNotFoundException e) {
            LOG.e(e);
            return false;    //阿里的类不存在
        }
        return false;
    }

    /** Whether the app can draw under a translucent status bar (KitKat and later). */
    public static boolean isStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Height of the system status bar in pixels, 0 if the system does not say. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
