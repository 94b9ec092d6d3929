/*
 * Runnable that decides whether to start the MCS process, holding McsUtils.getLock() for the whole
 * run and releasing it in finally. It returns without action for a null context or an unmounted SD
 * card. It calls restartProtectService and stops instead in any of these cases: the external MCS
 * directory or its mcs_config.ini is missing, this app is the host, the host package is not
 * registered, or the stored version code is lower than this package's SDK version. Otherwise it
 * activates this package and starts MCS unless its process is already active.
 */
package com.nearme.mcs.util;

import android.content.Context;

import java.io.File;

/**
 * 后台启动mcs的任务
 */
public final class StartTask implements Runnable {

    public Context context = null;

    public StartTask(Context cx) {

        this.context = cx;
    }

    @Override
    public final void run() {
        try {
            McsUtils.getLock().lock();

            McsUtils.getTag();
            McsLog.logTrace();
            McsUtils.getTag();
            McsLog.logTrace();

            if (this.context == null) {
                McsLog.logError(McsUtils.getTag(), "actionStart context is null!");
                return;
            }

            if (!FileUtil.isSdcardMounted()) {
                McsLog.logError(McsUtils.getTag(), "sd acrd is not mounted!");
                return;
            }

            // From here on the application context replaces the one passed to the constructor,
            // including in the field.
            context = context.getApplicationContext();
            File mcsRoot = new File(McsConstants.EXTERNAL_MCS_DIR);
            if (!mcsRoot.exists()) {
                McsUtils.getTag();
                McsLog.logTrace();
                McsUtils.restartProtectService(context);
                return;
            } else {
                File iniFile = new File(mcsRoot, "mcs_config.ini");
                if (!iniFile.exists()) {
                    McsUtils.getTag();
                    McsLog.logTrace();
                    McsUtils.restartProtectService(context);
                    return;
                }
            }
            if (McsUtils.isHostApp(context)) {
                McsUtils.getTag();
                McsLog.logTrace();
                McsUtils.restartProtectService(context);
                return;
            }
            if (!McsUtils.isAppRegisteredForMcs(context, McsUtils.getHostPackageName())) {
                McsUtils.getTag();
                McsLog.logTrace();
                McsUtils.restartProtectService(context);
                return;
            }

            int hostSdkVersion = McsUtils.getSdkVersionOf(context, McsUtils.getContextPackageName(context)); //取得宿主客户端SDK版本

            McsUtils.getTag();
            McsLog.logTrace();
            McsUtils.getTag();
            new StringBuilder("host sdk version:").append(McsUtils.getStoredVersionCode());
            McsLog.logTrace();

            // A stored version lower than this package's SDK version hands off to
            // restartProtectService instead of starting MCS.
            if (McsUtils.getStoredVersionCode() < hostSdkVersion) {// 如果宿主客户端SDK版本比现有版本高
                McsUtils.getTag();
                McsLog.logTrace();
                McsUtils.restartProtectService(context);
                return;
            }

            McsUtils.getTag();
            McsLog.logTrace();
            // activateApp runs on each path that reaches this point; startMcs runs only when
            // isMcsProcessActive reports false.
            McsUtils.activateApp(context, McsUtils.getContextPackageName(context), false); // 激活宿主客户端mcs APP
            if (!McsUtils.isMcsProcessActive(context)) {
                McsLog.logTrace();
                McsUtils.startMcs(context);
            } else {
                McsLog.logTrace();
            }
        } finally {
            // Runs on the early returns above too, so the lock is released whichever branch ends
            // the task.
            McsUtils.getLock().unlock();
            McsUtils.getTag();
            McsLog.logTrace();
        }
    }

}
