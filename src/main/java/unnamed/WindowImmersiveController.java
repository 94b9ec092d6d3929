package unnamed;

import android.app.Activity;
import android.view.Window;

/**
 * 窗口显示控制接口，提供切换沉浸、非沉浸式页面等功能
 */
public interface WindowImmersiveController {
    /**
     * 进入全屏
     *
     * @param activity 控制用activity
     */
    void enterFullScreen(Activity activity, ResultCallback7 type);


    /**
     * 是否处于全屏
     *
     * @param window 控制用 window
     */
    boolean isFullScreen(Window window);

    /**
     * 获取StatusBar高度
     *
     * @param window 控制用 window
     */
    int getStatusBarHeight(Window window);

    /**
     * 显示StatusBar
     */
    void refreshStatusBar(Activity activity, ResultCallback7 type);

    /**
     * 退出全屏
     */
    void exitFullScreen(Activity activity, ResultCallback7 type);
}
