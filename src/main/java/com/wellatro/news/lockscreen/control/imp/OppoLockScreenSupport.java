/*
 * Applies the Oppo rules for the lock screen feature, split at Android Q (API 29) the same way as
 * the Huawei class. Below Q, an experiment flag and the user's setting decide; from Q on, overlay
 * permission and the setting decide. This class never asks for the tip dialog on the settings
 * page.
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

public class OppoLockScreenSupport implements ILockScreenSupport {
    public static final int SYSTEM_VERSION_Q = Build.VERSION_CODES.Q;

    @Override
    public void goToSettingPage(Activity activity) {
        LockScreenOverlayUtil.manageDrawOverlays(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        // API 28 needs both the experiment flag and the setting; API 30 needs both overlay
        // permission and the setting.
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_Q) {
            if (ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).isExperiment() &&
                    UserPreferences.getInstance().isEnableLockScreen()) {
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
        // Overlay permission is not checked here, so the switch reflects the user's choice even
        // when lockScreenEnable returns false.
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_Q) {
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
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_Q) {
            return false;
        } else {
            // From Q on, the tip needs all of these: it was not shown before, the daily count is
            // exactly 2, the feature is off and tips are not suppressed.
            return !UserPreferences.getInstance().isNavibarLockScreenTipShown()
                    && UserPreferences.getInstance().getNavibarTimesOneDay() == 2
                    && !UserPreferences.getInstance().isEnableLockScreen() && !PopupTipsManager.getInstance().isTipsSuppressed();
        }
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        // The settings-page tip never shows on this ROM.
        return false;
    }

    @Override
    public boolean canLockScreenSettingShow() {
        // Below Q, the setting entry depends on the experiment flag alone.
        return  Build.VERSION.SDK_INT >= SYSTEM_VERSION_Q ||
                ExperimentManager.getInstance().getExperiment(LockscreenRecommendationConfig.class).isExperiment();
    }
}
