/*
 * Switches the status bar between dark and light content. Both methods set a dark-mode extra flag
 * read reflectively from android.view.MiuiWindowManager$LayoutParams, one through the window and
 * one through a view's layout params. On API 23 and later they also set the system UI visibility.
 * Each method returns true on success, and false when the window is null or any reflective step
 * throws; the throwable is logged.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Method;

public class StatusBarDarkModeUtil {

    // Toggles MIUI's dark status bar flag on the window via reflection
    public static boolean setLightStatusBarByWindow(Window window, boolean isLightStatusBar) {
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                if (null == layoutParams)
                    return false;
                // The flag is read from a static field, so the object passed to getInt is not used
                // as an instance.
                int darkModeFlag = layoutParams.getField(
                        "EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags",
                        int.class, int.class);
                // setExtraFlags gets the flag as its second argument in both branches. The first
                // argument is that flag to set it, or 0 to clear it.
                if (isLightStatusBar) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). Both branches keep
                // LAYOUT_FULLSCREEN, so only the light flag differs between them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isLightStatusBar) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }

                return result;
            } catch (Throwable e) {
                LOG.e(e);
            }
        }
        return false;
    }

    // Toggles MIUI's dark status bar flag on a view's layout params via reflection
    public static boolean setLightStatusBarByView(WindowManager mWindowManager, WindowManager.LayoutParams layoutParams,
                                                  final View rootView, boolean isLightStatusBar) {
        try {
            Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(clazz);
            if (isLightStatusBar) {
                // extraFlags is written as a whole, to exactly the flag or to 0.
                Util.setField(layoutParams, "extraFlags", darkModeFlag);
            } else {
                Util.setField(layoutParams, "extraFlags", 0);
            }
            // The changed params take effect only once they are passed back through
            // updateViewLayout, so this call must follow the field write.
            mWindowManager.updateViewLayout(rootView, layoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLightStatusBar) {
                    rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
            return true;
        } catch (Throwable e) {
            LOG.e(e);
        }
        return false;
    }

}
