/*
 * Applies the Huawei rules for the lock screen feature, split at Android P (API 28). Below P, an
 * experiment flag together with the user's setting decides whether the feature is on. From P on,
 * the draw-over-apps permission together with the user's setting decides. Tip dialogs are only
 * possible from P on.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;
import android.os.Build;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.ContextHolder4;
import unnamed.ExperimentManager;
import unnamed.LockscreenRecommendationConfig;
import unnamed.UserPreferences;

public class HuaweiLockScreenSupport implements ILockScreenSupport {
    public static final int SYSTEM_VERSION_P = Build.VERSION_CODES.P;

    @Override
    public void goToSettingPage(Activity activity) {
        LockScreenOverlayUtil.manageDrawOverlays(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        // On API 27 with both the experiment and the setting on, this returns true. On API 29 the
        // setting alone is not enough without overlay permission.
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_P) {
            if (ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).isExperiment() && UserPreferences.getInstance().isEnableLockScreen()) {
                return true;
            }
        } else if (LockScreenOverlayUtil.canDrawOverlays(ContextHolder4.getCurrentContext()) &&
                UserPreferences.getInstance().isEnableLockScreen()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        // Unlike lockScreenEnable, this ignores overlay permission, so the switch can show as on
        // while the feature itself is off.
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_P) {
            if (ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).isExperiment()) {
                return UserPreferences.getInstance().isEnableLockScreen();
            }
        } else if (UserPreferences.getInstance().isEnableLockScreen()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        //开关开启时，不弹
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_P) {
            return false;
        } else {
            // The tip shows only if it was never shown, today's count is exactly 2, the feature is
            // off and tips are not suppressed; a count of 3 gives false.
            return !UserPreferences.getInstance().isNavibarLockScreenTipShown()
                    && UserPreferences.getInstance().getNavibarTimesOneDay() == 2
                    && !UserPreferences.getInstance().isEnableLockScreen() && !PopupTipsManager.getInstance().isTipsSuppressed();
        }
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        // The prompt applies only from P on, and only while overlay drawing is not allowed.
        return Build.VERSION.SDK_INT >= SYSTEM_VERSION_P && !LockScreenOverlayUtil.canDrawOverlays(activity);
    }

    @Override
    public boolean canLockScreenSettingShow() {
        // The setting entry is offered on P and later, or on older versions when the experiment is
        // on.
        return  Build.VERSION.SDK_INT >= SYSTEM_VERSION_P ||
                ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).isExperiment();
    }
}
