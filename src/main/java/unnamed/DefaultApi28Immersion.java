package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.Window;

/**
 * Window handler from Android P on: the notch is the window's DisplayCutout (known once the decor
 * view is attached); its top inset is the height the callers make room for.
 */
@TargetApi(Build.VERSION_CODES.P)
public class DefaultApi28Immersion extends StatusBarStyler {

    @Override
    public boolean isFullScreen(Window window) {
        return getCutout(window) != null;
    }

    @Override
    public int getStatusBarHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public DisplayCutout getCutout(Window window) {
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
