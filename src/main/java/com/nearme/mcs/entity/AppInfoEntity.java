package com.nearme.mcs.entity;

/**
 * A per-package record of version code and name, SDK level, and the activation and host-app flags.
 * It is not Parcelable.
 */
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

    public final boolean isHostApp() {
        return this.isHostApp;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // The leading newline puts each entry on its own line when a collection of them is
        // printed.
        return sb.append("\n").append("AppInfoEntity").append(" [pkgName=").append(this.pkgName).append(", appVersionCode=").append(this.appVersionCode).append(", appVersionName=").append(this.appVersionName).append(", sdkVersion=").append(this.sdkVersion).append(", hasActivated=").append(this.hasActivated).append(", isHostApp=").append(this.isHostApp).append("]").toString();
    }

    public final void setPkgName(String str) {
        this.pkgName = str;
    }

    public final void setAppVersionName(String str) {
        this.appVersionName = str;
    }

    public final void setAppVersionCode(int i) {
        this.appVersionCode = i;
    }

    public final void setSdkVersion(int i) {
        this.sdkVersion = i;
    }

    public final void setHasActivated(boolean z) {
        this.hasActivated = z;
    }

    /**
     * The setter drops the "is" prefix that the getter isHostApp() keeps.
     */
    public final void setHostApp(boolean z) {
        this.isHostApp = z;
    }
}
