package unnamed;

import android.view.Window;

/**
 * Window handler for MIUI before Android P: the ROM reports a notch through the system property
 * "ro.miui.notch" (1 = notch) and its height through the framework dimen "notch_height".
 */
public class MiuiImmersion extends StatusBarStyler {

    @Override
    public boolean isFullScreen(Window window) {
        return "1".equals(RomUtil.getSystemProperty("ro.miui.notch"));
    }

    @Override
    public int getStatusBarHeight(Window window) {
        if (!isFullScreen(window)) {
            return 0;
        }
        int id = window.getContext().getResources().getIdentifier("notch_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : SystemBarUtil2.getStatusBarHeight();
    }
}
