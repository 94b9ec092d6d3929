/*
 * Shared status bar handling for window immersive controllers. Each public entry turns immersive
 * mode off, then reports the bar's height and full-screen flag to the caller through a
 * SimpleListener passed to the callback.
 */
package unnamed;

import android.app.Activity;

public abstract class StatusBarStyler implements WindowImmersiveController{

    @Override
    public void enterFullScreen(Activity activity, ResultCallback7 callback) {
        ImmersionConfig.setImmersive(activity.getWindow(), false);
        reportStatusBarState(activity, callback);
        // Immersive mode is applied again only when the window is still full screen after being
        // switched off.
        if (isFullScreen(activity.getWindow())) {
            ImmersionConfig.applyImmersive(activity.getWindow());
        }
    }

    @Override
    public void exitFullScreen(Activity activity, ResultCallback7 callback) {
        applyPlain(activity, callback);
    }

    @Override
    public void refreshStatusBar(Activity activity, ResultCallback7 callback) {
        ImmersionConfig.setImmersive(activity.getWindow(), false);
        // The bar height is passed in here and is reported a second time through onIndexSelected.
        reportStatusBarStateWithValue(activity, getStatusBarHeight(activity.getWindow()), callback);
    }

    public void applyPlain(Activity activity, ResultCallback7 callback) {
        ImmersionConfig.setImmersive(activity.getWindow(), false);
        reportStatusBarState(activity, callback);
    }

    /**
     * 上报状态栏状态和高度
     */
    public void reportStatusBarState(Activity activity, ResultCallback7 callback) {
        // With a null callback, nothing is built or reported.
        if (callback != null) {
            SimpleListener listener = new SimpleListener();
            listener.onCountChanged(getStatusBarHeight(activity.getWindow()));  // 状态栏高度
            listener.onFlagChanged(isFullScreen(activity.getWindow())); // 全屏状态
            if (callback != null) {
                callback.onResult(listener);
            }
        }
    }
    /**
     * Same as reportStatusBarState, plus the given value delivered through onIndexSelected.
     */
    public void reportStatusBarStateWithValue(Activity activity, int barHeight, ResultCallback7 callback) {
        if (callback != null) {
            SimpleListener listener = new SimpleListener();
            listener.onCountChanged(getStatusBarHeight(activity.getWindow()));  // 状态栏高度
            listener.onFlagChanged(isFullScreen(activity.getWindow())); // 全屏状态
            listener.onIndexSelected(barHeight);
            if (callback != null) {
                callback.onResult(listener);
            }
        }
    }
}
