package com.torbedor.iReader.setting.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.Util;

public class SettingHelper {

    public static final String PREFS_NAME = "SettingHepler";
    public static final String AUTO_BUY_URL_KEY = "AutoBuyUrl";
    public static final String ACCOUNT_SAFETY_URL_KEY = "AccountSafetyUrl";
    /**
     * One ConfigChanger per helper, created in the constructor and used by most setters.
     */
    public ConfigChanger configChanger;
    public SharedPreferences preferences;

    public SettingHelper() {
        configChanger = new ConfigChanger();
        // Preferences are opened by name, so a different PREFS_NAME would read and write a
        // separate, empty file.
        preferences = APP.getAppContext().getSharedPreferences(PREFS_NAME, APP.getPreferenceMode());
    }

    public void setReadProgStyle(int readProgStyle) {
        configChanger.restReadProgStyleTo(readProgStyle);
    }

    public void setShowSysBar(boolean isShow) {
        configChanger.enableShowSysBar(isShow);
    }

    public void setShowTopInfoBar(boolean isShow) {
        configChanger.enableShowTopInfoBar(isShow);
    }

    public void setShowBottomInfoBar(boolean isShow) {
        configChanger.enableShowBottomInfoBar(isShow);
    }

    public void setShowBatteryNumber(boolean isShow) {
        configChanger.enableShowBatteryNumber(isShow);
    }

    public void setVolumeKey(boolean isEnable) {
        configChanger.enableVolumeKey(isEnable);
    }

    public void setFullScreenNextPage(boolean isEnable) {
        configChanger.enableFullScreenNextPage(isEnable);
    }

    public void setDisableAnimation(boolean isEnable) {
        configChanger.disableAnimation(isEnable);
    }

    public void setGlobalRealBook(boolean isEnable) {
        configChanger.enableGlobalRealBook(isEnable);
    }

    public void setTwoPage(boolean isEnable) {
        configChanger.enableTwoPage(isEnable);
    }

    public void setCloud(boolean isEnable) {
        configChanger.enableCloud(isEnable);
    }

    public void setCartoonModeA(boolean isEnable) {
        // The cartoon mode setters call static CartoonHelper methods rather than the
        // ConfigChanger.
        CartoonHelper.enableCartoonModeA(isEnable);
    }

    public void setCartoonModeB(boolean isEnable) {
        CartoonHelper.enableCartoonModeB(isEnable);
    }

    public void setCartoonModeC(boolean isEnable) {
        CartoonHelper.enableCartoonModeC(isEnable);
    }

    public void setImmersive(boolean isEnable) {
        configChanger.enableShowImmersive(isEnable);
    }

    public void setMindTime(int time) {
        configChanger.restMindTimeTo(time);
    }

    public void setCustomLightUpTime(int time) {
        configChanger.customLightUpTimeTo(time);
    }

    /**
     * 设置约定好的“帐号安全”入口链接
     */
    public void setAccountSafetyUrl(String url){
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("http://") ||
                    url.startsWith("https://"))) {
            Util.setSetting(preferences, ACCOUNT_SAFETY_URL_KEY, url);
        }
    }

    /**
     * 设置约定好的“自动购买”入口链接
     */
    public void setAutoBuyUrl(String url){
        // Same check as setAccountSafetyUrl, stored under AUTO_BUY_URL_KEY.
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("http://") ||
                url.startsWith("https://"))) {
            Util.setSetting(preferences, AUTO_BUY_URL_KEY, url);
        }
    }

    /**
     * 获取“帐号安全”入口链接，目前固定返回 ""
     */
    public String getAccountSafetyUrl(){
        return "";
    }
}
