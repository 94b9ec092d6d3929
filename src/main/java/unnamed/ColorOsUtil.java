/*
 * Applies status-bar styling for a single dark flag, either to a window's decor view or to a given
 * view, but only when com.calvofen.os.ColorBuild can be loaded; otherwise both methods return
 * false and change nothing. setSystemUiVisibility replaces the whole flag set with
 * LAYOUT_FULLSCREEN, adding the 0x10 bit when dark on API 16 and up. On API 23 and up,
 * SystemUiHelper.setImmersiveMode also receives the dark flag.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class ColorOsUtil {

    public static boolean setStatusBarDark(Window window, boolean dark) {
        // Only ColorOS ships this class
        try {
            Class.forName("com.calvofen.os.ColorBuild");
        } catch (ClassNotFoundException e) {
            return false;
        }

        if (dark) {
            if (Build.VERSION.SDK_INT >= 16) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    0x10);
            }
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemUiHelper.setImmersiveMode(window, dark);
        }

        // true only means the class check passed; with dark on an API below 16, no visibility flag
        // is written at all.
        return true;
    }


    /**
     * Mirrors setStatusBarDark, but writes the flags onto the given view instead of a window's
     * decor view.
     */
    public static boolean setViewStatusBarDark(View view, boolean dark) {
        // Only ColorOS ships this class
        try {
            Class.forName("com.calvofen.os.ColorBuild");
        } catch (ClassNotFoundException e) {
            return false;
        }

        if (dark) {
            if (Build.VERSION.SDK_INT >= 16) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        0x10);
            }
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemUiHelper.setImmersiveMode(view, dark);
        }

        return true;
    }
}
