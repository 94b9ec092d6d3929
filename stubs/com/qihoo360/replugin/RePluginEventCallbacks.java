package com.qihoo360.replugin;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

/*
 * Stand-in for RePlugin's RePluginEventCallbacks: the events the plugin host reports to the app.
 * The app subclasses it.
 */
public class RePluginEventCallbacks {
    /** Why an install failed. */
    public enum InstallResult {
        SUCCEED, V5_FILE_BUILD_FAIL, V5_FILE_UPDATE_FAIL, READ_PKG_INFO_FAIL, VERIFY_SIGN_FAIL,
        VERIFY_VER_FAIL, COPY_APK_FAIL
    }

    protected final Context mContext;

    public RePluginEventCallbacks(Context context) {
        this.mContext = context;
    }

    public void onInstallPluginFailed(String path, InstallResult code) {
    }

    public void onInstallPluginSucceed(PluginInfo info) {
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }
}
