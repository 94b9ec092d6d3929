package com.oppo.upgrade.model;

/**
 * The version the upgrade server offers (its {@code <product>} element): version, download URL
 * and size of the full APK or of a patch, their MD5s, the change log, and the upgrade flag
 * (0 optional, 1 no upgrade, 2 forced, 3 silent).
 */
public class UpgradeInfo {
    public int versionCode;
    public String versionName;
    public String apkUrl;
    public String upgradeComment;
    public int upgradeFlag;
    public long apkFileSize;
    public String apkFileMD5;
    public int patchSize;
    public String patchUrl;
    public String patchMD5;

    @Override
    public String toString() {
        return "UpgradeInfo [versionCode=" + versionCode + ", versionName=" + versionName + ", apkUrl=" + apkUrl
                + ", upgradeFlag=" + upgradeFlag + ", apkFileSize=" + apkFileSize + ", apkFileMD5=" + apkFileMD5
                + ", patchSize=" + patchSize + ", patchUrl=" + patchUrl + ", patchMD5=" + patchMD5
                + ", upgradeComment=" + upgradeComment + "]";
    }
}
