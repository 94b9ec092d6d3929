/*
 * Gson-mapped text, image and APK URL for one pop-up; @Keep keeps the field names Gson binds to.
 */
package com.wellatro.localapp.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PopUiConfig {

    /**
     * Read from the JSON key "local_apk_url"; the other two fields bind by their own names.
     */
    @SerializedName("local_apk_url")
    public String apkUrl;
    public String image;
    public String text;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
