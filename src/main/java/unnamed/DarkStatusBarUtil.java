/*
 * Sets or clears a dark status-bar icon flag by reflecting on fields that the standard
 * WindowManager.LayoutParams does not declare, either for a whole window or for a view added
 * through a WindowManager. Both methods read the flag bit and set or clear it in the params
 * according to isFullScreen. They then push the params back and, on API 23 and up, also call
 * SystemUiHelper.setImmersiveMode. Any failure, including the fields being absent, is logged and
 * reported as false.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Field;

public class DarkStatusBarUtil {

    /**
     * 设置状态栏黑色字体图标，
     * @param window
     * @return true:成功。false:失败
     */
    public static boolean setStatusBarDark(Window window, boolean isFullScreen) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static constant, so it is read with a null instance, while the
                // flags word belongs to this particular params object.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isFullScreen) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Edits to lp take effect only once they are written back through setAttributes.
                window.setAttributes(lp);

                if (Build.VERSION.SDK_INT >= 23) {
                    SystemUiHelper.setImmersiveMode(window, isFullScreen);
                }

                result = true;
            } catch (Throwable t) {
                LOG.e(t);
            }
        }
        return result;
    }

    public static boolean setViewStatusBarDark(WindowManager windowManager, WindowManager.LayoutParams layoutParams, View view, boolean isFullScreen) {
        boolean result = false;
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(layoutParams);
            if (isFullScreen) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(layoutParams, value);

            // updateViewLayout applies the changed params to the already attached view; if the
            // view is not attached it throws, which lands in the catch and yields false.
            windowManager.updateViewLayout(view, layoutParams);

            if (Build.VERSION.SDK_INT >= 23) {
                SystemUiHelper.setImmersiveMode(view, isFullScreen);
            }
            result = true;
        } catch (Throwable t) {
            LOG.e(t);
        }
        return result;
    }

}
