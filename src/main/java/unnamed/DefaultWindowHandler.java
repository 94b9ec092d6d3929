/*
 * Status bar styler that keeps the parent's refresh and plain styling. For any window, it reports
 * a status bar height of 0 and never reports full screen.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

public class DefaultWindowHandler extends StatusBarStyler {
    @Override
    public void refreshStatusBar(Activity activity, ResultCallback7 style) {
        super.refreshStatusBar(activity, style);
    }

    @Override
    public int getStatusBarHeight(Window window) {
        return 0;
    }

    @Override
    public boolean isFullScreen(Window window) {
        return false;
    }

    @Override
    public void applyPlain(Activity activity, ResultCallback7 style) {
        super.applyPlain(activity, style);
    }
}
