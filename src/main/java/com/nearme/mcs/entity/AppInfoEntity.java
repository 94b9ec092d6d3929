/*
 * Carries package and version details plus two flags for one app as public fields, each with a
 * getter and setter that store and return values unchanged. Like the other entities, it implements
 * the empty EntityBase marker. Until a setter runs, strings are null, numbers zero and flags
 * false.
 */
package com.nearme.mcs.entity;

public final class AppInfoEntity implements EntityBase {
    public String pkgName;
    public int appVersionCode;
    public String appVersionName;
    public int sdkVersion;
    public boolean hasActivated;
    public boolean isHostApp;

    public final String getPkgName() {
        return this.pkgName;
    }

    public final int getAppVersionCode() {
        return this.appVersionCode;
    }

    public final String getAppVersionName() {
        return this.appVersionName;
    }

    public final int getSdkVersion() {
        return this.sdkVersion;
    }

    public final boolean getHasActivated() {
        return this.hasActivated;
    }

    /**
     * The accessors for this flag break the get/set naming used elsewhere: the getter is
     * isHostApp() and the setter setHostApp, while hasActivated uses getHasActivated.
     */
    public final boolean isHostApp() {
        return this.isHostApp;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // The leading newline starts each instance on its own line when several are joined, for
        // example inside a list's toString.
        return sb.append("\n").append("AppInfoEntity").append(" [pkgName=").append(this.pkgName).append(", appVersionCode=").append(this.appVersionCode).append(", appVersionName=").append(this.appVersionName).append(", sdkVersion=").append(this.sdkVersion).append(", hasActivated=").append(this.hasActivated).append(", isHostApp=").append(this.isHostApp).append("]").toString();
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public final void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public final void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final void setHasActivated(boolean hasActivated) {
        this.hasActivated = hasActivated;
    }

    public final void setHostApp(boolean isHostApp) {
        this.isHostApp = isHostApp;
    }
}
