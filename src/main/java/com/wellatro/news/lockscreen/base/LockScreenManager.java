/*
 * Serves as the single shared entry point for lock screen capability checks and for a receiver of
 * screen off, screen on and user present broadcasts. Each capability method first picks, once, a
 * support object that matches the device ROM and then forwards the call to it, so callers never
 * choose the vendor class themselves. The receiver is registered at most once until it is
 * unregistered.
 */
package com.wellatro.news.lockscreen.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.HuaweiLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.NormalLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.OppoLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.VivoLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.XiaomiLockScreenSupport;

import unnamed.BroadcastHelper;
import unnamed.RomChecker;

public class LockScreenManager implements ILockScreenSupport {
    /**
     * Chosen lazily by checkLockScreenSupport and then kept; it is null until the first capability
     * call.
     */
    public ILockScreenSupport lockScreenSupport;
    public static LockScreenManager sLockScreenManager;
    /**
     * Non-null exactly while the receiver is registered; the start and stop methods use it as the
     * registration flag.
     */
    public BroadcastReceiver mLockscreenReceiver;

    public void startRegisterLockReceiver(Context context) {
        // A second start without a stop returns here, so at most one receiver is registered at a
        // time.
        if (mLockscreenReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mLockscreenReceiver = new LockScreenReceiver();
        BroadcastHelper.registerReceiver2(context, mLockscreenReceiver, filter);
    }

    public void unRegisterLockReceiver(Context context) {
        if (mLockscreenReceiver != null) {
            BroadcastHelper.unregisterReceiver2(context, mLockscreenReceiver);
            // Cleared so that a later start registers a fresh receiver.
            mLockscreenReceiver = null;
        }
    }

    public static LockScreenManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from both creating one.
        if (sLockScreenManager == null) {
            synchronized (LockScreenManager.class) {
                if (sLockScreenManager == null) {
                    sLockScreenManager = new LockScreenManager();
                }
            }
        }
        return sLockScreenManager;
    }

    private void checkLockScreenSupport() {
        // Once chosen, the support object is not re-evaluated.
        if (lockScreenSupport != null) {
            return;
        }
        RomChecker romChecker = RomChecker.getInstance();
        // Checks run in the order Huawei, Xiaomi, Oppo, Vivo, and the first match wins; any other
        // ROM gets NormalLockScreenSupport.
        if (romChecker.isHuawei()) {
            lockScreenSupport = new HuaweiLockScreenSupport();
        } else if (romChecker.isXiaomi()) {
            lockScreenSupport = new XiaomiLockScreenSupport();
        } else if (romChecker.isOppo()) {
            lockScreenSupport = new OppoLockScreenSupport();
        } else if (romChecker.isVivo()) {
            lockScreenSupport = new VivoLockScreenSupport();
        } else {
            lockScreenSupport = new NormalLockScreenSupport();
        }
    }

    @Override
    public void goToSettingPage(Activity activity) {
        // Every override follows this pattern: resolve the support object first, then forward the
        // call unchanged.
        checkLockScreenSupport();
        lockScreenSupport.goToSettingPage(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        checkLockScreenSupport();
        return lockScreenSupport.lockScreenEnable();
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        checkLockScreenSupport();
        return lockScreenSupport.lockScreenSettingUiEnable();
    }

    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        checkLockScreenSupport();
        return lockScreenSupport.canShowLockScreenTipDlgInNaviBarHome();
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        checkLockScreenSupport();
        return lockScreenSupport.canShowLockScreenTipDlgInSettingPage(activity);
    }

    @Override
    public boolean canLockScreenSettingShow() {
        checkLockScreenSupport();
        return lockScreenSupport.canLockScreenSettingShow();
    }

}
