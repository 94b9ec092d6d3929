/*
 * Applies the Xiaomi rules. The feature and its switch follow only the user's setting, no tip
 * dialogs are ever shown, the setting entry always shows, and settings open through
 * PermissionSettingUtil rather than LockScreenOverlayUtil.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;

import unnamed.UserPreferences;

public class XiaomiLockScreenSupport implements ILockScreenSupport {
    @Override
    public void goToSettingPage(Activity activity) {
        PermissionSettingUtil.GoToSetting(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        // Overlay permission is not checked; the stored preference alone decides.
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
