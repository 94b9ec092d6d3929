/*
 * Applies the Vivo rules. The feature and its switch follow only the user's setting, the setting
 * entry always shows, and settings open through PermissionSettingUtil. Unlike the Huawei and Oppo
 * versions, the navigation-bar tip has no Android version gate.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.UserPreferences;

public class VivoLockScreenSupport implements ILockScreenSupport {
    /**
     * True only when the tip was never shown, today's count is exactly 2, the feature is off and
     * tips are not suppressed.
     */
    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        //开关开启时，不弹
        return !UserPreferences.getInstance().isNavibarLockScreenTipShown()
                && UserPreferences.getInstance().getNavibarTimesOneDay() == 2
                && !UserPreferences.getInstance().isEnableLockScreen() && !PopupTipsManager.getInstance().isTipsSuppressed();
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        // The settings-page tip is always allowed on this ROM.
        return true;
    }

    @Override
    public void goToSettingPage(Activity activity) {
        PermissionSettingUtil.GoToSetting(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        return UserPreferences.getInstance().isEnableLockScreen();
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        return UserPreferences.getInstance().isEnableLockScreen();
    }

    @Override
    public boolean canLockScreenSettingShow() {
        return true;
    }
}
