package com.oppo.usercenter.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calling app as the user center is told about it when it is opened: the app code the app
 * was given by the account system, its package, and its version.
 */
public class AppInfo {
    public String appCode;
    public String packageName;
    public int versionCode;
    public String versionName;

    public static String toJson(AppInfo info) {
        JSONObject json = new JSONObject();
        if (info != null) {
            try {
                json.put("appCode", info.appCode);
                json.put("packageName", info.packageName);
                json.put("versionCode", info.versionCode);
                json.put("versionName", info.versionName);
            } catch (JSONException e) {
                // only plain values are put
            }
        }
        return json.toString();
    }
}
