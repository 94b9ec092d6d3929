package com.wellatro.news.lockscreen.control;

import android.app.Activity;

/**
 * What the news lock screen can do on one phone brand: whether it may run, whether its setting
 * and its tip dialogs show, and how to open the system page that lets the app show over the lock
 * screen. LockScreenManager picks the brand's implementation.
 */
public interface ILockScreenSupport {
    boolean lockScreenEnable();

    boolean lockScreenSettingUiEnable();

    boolean canLockScreenSettingShow();

    boolean canShowLockScreenTipDlgInNaviBarHome();

    boolean canShowLockScreenTipDlgInSettingPage(Activity activity);

    void goToSettingPage(Activity activity);
}
