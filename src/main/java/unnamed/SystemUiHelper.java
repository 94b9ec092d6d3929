/*
 * Two overloads lay content out behind the status bar and can switch to dark status-bar icons. One
 * starts from a Window and the other from its decor view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;

/**
 * 设置系统UI
 */
@SuppressLint("InlinedApi")
public class SystemUiHelper {
    /**
     * 总是返回true
     *
     * @param enable 是否使用浅色状态栏(深色图标)
     */
    public static boolean setImmersiveMode(Window window, boolean enable) {
        // setSystemUiVisibility replaces the whole flag set, so any other visibility flags set
        // earlier are cleared. The View overload below behaves the same way.
        if (enable) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return true;
    }

    /**
     * 使内容能填充到status bar区域
     */
    public static boolean setImmersiveMode(View decorView, boolean enable) {
        if (enable) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return true;
    }
}
