package unnamed;

import android.view.Window;

/**
 * Window handler for OPPO's ROM before Android P: a notch device declares the system feature
 * "com.oppo.feature.screen.heteromorphism"; its notch is as high as the status bar.
 */
public class OppoImmersion extends StatusBarStyler {

    @Override
    public boolean isFullScreen(Window window) {
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public int getStatusBarHeight(Window window) {
        return isFullScreen(window) ? SystemBarUtil2.getStatusBarHeight() : 0;
    }
}
