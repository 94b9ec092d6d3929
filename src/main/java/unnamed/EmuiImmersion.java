package unnamed;

import android.view.Window;

import java.lang.reflect.Method;

/**
 * Window handler for EMUI before Android P: the ROM's com.huawei.android.util.HwNotchSizeUtil
 * answers hasNotchInScreen() and getNotchSize() ({width, height} in pixels).
 */
public class EmuiImmersion extends StatusBarStyler {

    private static final String NOTCH_UTIL = "com.huawei.android.util.HwNotchSizeUtil";

    @Override
    public boolean isFullScreen(Window window) {
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass(NOTCH_UTIL);
            Method hasNotch = util.getMethod("hasNotchInScreen");
            return (Boolean) hasNotch.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getStatusBarHeight(Window window) {
        if (!isFullScreen(window)) {
            return 0;
        }
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass(NOTCH_UTIL);
            Method getNotchSize = util.getMethod("getNotchSize");
            int[] size = (int[]) getNotchSize.invoke(util);
            return size != null && size.length > 1 ? size[1] : SystemBarUtil2.getStatusBarHeight();
        } catch (Exception e) {
            return SystemBarUtil2.getStatusBarHeight();
        }
    }
}
