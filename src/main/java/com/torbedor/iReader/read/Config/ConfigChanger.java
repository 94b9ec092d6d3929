package com.torbedor.iReader.read.Config;

import com.torbedor.iReader.app.GlobalObserver;

/**
 * Changes one reading or general setting and stores it; night mode also tells the open screens.
 */
public class ConfigChanger {

    private Config_Read read() {
        return ConfigMgr.getInstance().getReadConfig();
    }

    private Config_General general() {
        return ConfigMgr.getInstance().getGeneralConfig();
    }

    /**
     * Switches night mode for reading and for the frame. With onlyRead the frame keeps its mode.
     */
    public void enableNightMode(boolean enable, boolean onlyRead) {
        read().mEnableNightMode = enable;
        read().save();
        if (!onlyRead) {
            general().mEnableNight = enable;
            general().save();
        }
        GlobalObserver.getInstance().notifyNightChange();
    }

    public void customLightUpTimeTo(int minutes) {
        read().mCustomLightUpTime = minutes;
        read().save();
    }

    public void restMindTimeTo(int minutes) {
        read().mRestMindTime = minutes;
        read().save();
    }

    public void restReadProgStyleTo(int style) {
        read().mReadProgressStyle = style;
        read().save();
    }

    public void disableAnimation(boolean disable) {
        general().mDisableAnimation = disable;
        general().save();
    }

    public void enableCloud(boolean enable) {
        read().mEnableAutoCloud = enable;
        read().save();
        general().mEnableCloud = enable;
        general().save();
    }

    public void enableFullScreenNextPage(boolean enable) {
        read().mEnableFullScreenNextPage = enable;
        read().save();
    }

    public void enableGlobalRealBook(boolean enable) {
        read().mEnableRealBook = enable;
        read().save();
    }

    public void enableShowBatteryNumber(boolean show) {
        read().mEnableShowBatteryNumber = show;
        read().save();
    }

    public void enableShowBottomInfoBar(boolean show) {
        read().mEnableShowBottomInfoBar = show;
        read().save();
    }

    public void enableShowTopInfoBar(boolean show) {
        read().mEnableShowTopInfoBar = show;
        read().save();
    }

    public void enableShowImmersive(boolean enable) {
        read().mEnableShowImmersive = enable;
        read().save();
    }

    public void enableShowSysBar(boolean show) {
        read().mEnableShowSysBar = show;
        read().save();
    }

    public void enableTwoPage(boolean enable) {
        read().mEnableTwoPage = enable;
        read().save();
    }

    public void enableVolumeKey(boolean enable) {
        read().mEnableVolumeKey = enable;
        read().save();
    }
}
