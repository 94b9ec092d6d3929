/*
 * Describes the running app rather than a stored row: its package name, version name and a config
 * MD5 value, gathered at call time by getNativeInfo.
 */
package com.oppo.statistics.data;

import android.content.Context;

import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.util.ApkInfoUtil;

/**
 * 本地数据
 */
public class NativeInfoBean implements StatisticBean {
    public String mAppPackage = "";
    public String mConfigMd5 = "";
    public String mAppVersion = "";

    /**
     * Reads the MD5 from saved preferences, the package name from the context and the version name
     * from ApkInfoUtil. Each call builds a new bean from current state, and the context must be
     * non-null.
     */
    public static NativeInfoBean getNativeInfo(Context context) {
        NativeInfoBean result = new NativeInfoBean();
        String configMd5 = PreferenceHandler.getConfigMd5(context);
        String appPackage = context.getPackageName();
        String appVersion = ApkInfoUtil.getVersionName(context);

        result.setConfigMd5(configMd5);
        result.setAppPackage(appPackage);
        result.setAppVersion(appVersion);

        return result;
    }

    public String getAppPackage() {
        return mAppPackage;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getConfigMd5() {
        return mConfigMd5;
    }

    public void setAppPackage(String mAppPackage) {
        this.mAppPackage = mAppPackage;
    }

    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    public void setConfigMd5(String mConfigMd5) {
        this.mConfigMd5 = mConfigMd5;
    }

    @Override
    public int getDataType() {
        return 6;
    }

}
