package unnamed;

import android.provider.Settings;
import android.view.Window;

/**
 * Window handler for MIUI from Android P on: the DisplayCutout as on other ROMs, except that MIUI
 * can hide the notch behind a black bar (Settings.Global "force_black" = 1); then the window has
 * no notch to handle.
 */
public class Api28Immersion extends DefaultApi28Immersion {

    @Override
    public boolean isFullScreen(Window window) {
        return !isNotchHidden(window) && super.isFullScreen(window);
    }

    @Override
    public int getStatusBarHeight(Window window) {
        return isNotchHidden(window) ? 0 : super.getStatusBarHeight(window);
    }

    public boolean isNotchHidden(Window window) {
        return Settings.Global.getInt(window.getContext().getContentResolver(), "force_black", 0) == 1;
    }
}
