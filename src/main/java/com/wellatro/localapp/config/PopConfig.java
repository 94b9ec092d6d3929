/*
 * Gson-mapped holder for two pop-up UI blocks, read from the JSON keys "active" and "new"; @Keep
 * stops shrinking from dropping or renaming the fields that Gson reflects on.
 */
package com.wellatro.localapp.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PopConfig {

    @SerializedName("active")
    public PopUiConfig activeConfig;

    /**
     * The JSON key "new" fills downloadConfig.
     */
    @SerializedName("new")
    public PopUiConfig downloadConfig;

    public PopUiConfig getActiveConfig() {
        return activeConfig;
    }

    public void setActiveConfig(PopUiConfig activeConfig) {
        this.activeConfig = activeConfig;
    }

    public PopUiConfig getDownloadConfig() {
        return downloadConfig;
    }

    public void setDownloadConfig(PopUiConfig downloadConfig) {
        this.downloadConfig = downloadConfig;
    }
}
