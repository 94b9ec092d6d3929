/*
 * Provides fallback rules for ROMs that LockScreenManager does not match. The feature and its
 * switch follow only the user's setting, no tip dialogs are shown, the setting entry is always
 * visible, and settings open through LockScreenOverlayUtil.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;

import unnamed.UserPreferences;

public class NormalLockScreenSupport implements ILockScreenSupport {
    @Override
    public void goToSettingPage(Activity activity) {
        LockScreenOverlayUtil.manageDrawOverlays(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        // No version or permission check is made; the stored preference alone decides.
        return UserPreferences.getInstance().isEnableLockScreen();
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        return UserPreferences.getInstance().isEnableLockScreen();
    }

    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        return false;
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        return false;
    }

    @Override
    public boolean canLockScreenSettingShow() {
        return true;
    }
}
