/*
 * Keeps the app's night mode in step with the system dark setting on API 29 and later.
 * onAppResume, which applyIfNeeded also calls when the app is not in the background, reads the
 * system night bits and passes them to applyDarkMode together with the app's own night state.
 * applyDarkMode compares the system value with the last one stored in AppSettings. It may toggle
 * the app mode and show a tip, and it always stores the new system value for the next call.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Build;

public class DarkModeManager implements AppLifecycleListener {
    public static volatile DarkModeManager instance;

    // 32 与 16 分别对应 Configuration.UI_MODE_NIGHT_YES 与 UI_MODE_NIGHT_NO
    public final void applyDarkMode(boolean isDark, boolean notShowTips) {
        boolean isDarkAlreadyEnabled = AppSettings.getInstance().isLastSystemDark();
        // When the system value is unchanged, a saved mode of 0 toggles if the second flag is
        // true, and a saved mode of 1 toggles if it is false. With -1 saved, a dark system toggles
        // only when the flag is false, and a light system only when it is true.
        if (isDarkAlreadyEnabled == isDark) {
            int savedMode = NightModePrefs.getInstance().getInt(String.valueOf(isDark ? 32 : 16));
            if (savedMode != -1) {
                if (notShowTips && savedMode == 0 || !notShowTips && savedMode == 1) {
                    NightModeHelper.toggleNightMode();
                }
            } else if (isDark) {
                if (!notShowTips) {
                    NightModeHelper.toggleNightMode();
                }
            } else if (notShowTips) {
                NightModeHelper.toggleNightMode();
            }
        } else {
            // The system value changed, so the key for the previous value is removed. Only a
            // switch into dark shows the tip.
            NightModePrefs.getInstance().remove(String.valueOf(!isDark ? 32 : 16));
            if (isDark) {
                if (!notShowTips) {
                    NightModeHelper.toggleNightMode();
                    showAutoAdaptTip();
                }
            } else if (notShowTips) {
                NightModeHelper.toggleNightMode();
            }
        }
        AppSettings.getInstance().setLastSystemDark(isDark);
    }

    public final void checkSystemUiMode() {
        Configuration config = ContextHolder4.getCurrentContext().getResources().getConfiguration();
        // Masking with 48 keeps only the night-mode bits of uiMode; any other value, such as
        // undefined, changes nothing.
        int currentNightMode = config.uiMode & 48;
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        switch (currentNightMode) {
            case 16:
                applyDarkMode(false, nightMode);
                return;
            case 32:
                applyDarkMode(true, nightMode);
                return;
            default:
                return;
        }
    }

    public final void showAutoAdaptTip() {
        // The tip appears only while AppSettings counts fewer than two shown tips.
        if (AppSettings.getInstance().getDarkModeTipCount() < 2) {
            ToastUtil.showToastIfNotEmpty("已自动适配系统深色模式，可在设置中更改为日间模式", false);
            AppSettings.getInstance().onDarkModeTipShown();
        }
    }

    /**
     * Double-checked locking; the volatile field makes the finished instance visible to other
     * threads.
     */
    public static DarkModeManager getInstance() {
        if (instance == null) {
            synchronized (DarkModeManager.class) {
                if (instance == null) {
                    instance = new DarkModeManager();
                }
            }
        }
        return instance;
    }

    public void applyIfNeeded() {
        if (!AppEventRegistry.getInstance().isBackground()) {
            onAppResume();
        }
    }

    @Override
    public void onAppResume() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                checkSystemUiMode();
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onAppPause() {
    }
}
