/*
 * Reads fields from the server's JSON replies: the numeric code, and the configMd5 and configUrl
 * strings inside a nested config object. Each call parses the raw string into a new JSONObject,
 * and every failure is logged and replaced by a default of 0, null or an empty string, so callers
 * never see a parsing exception.
 */
package com.oppo.statistics.net;

import com.oppo.statistics.util.LogUtil;

import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns true only for code 1001; an unparsable reply yields code 0 and therefore false.
     */
    public static boolean parseUploadResult(String posedResult) {
        boolean results = false;
        try {
            int code = getServerResponseCode(posedResult);
            // 1001: upload accepted by the server
            if (code == 1001) {
                results = true;
            }
            if (results) {
                LogUtil.i("com.android.statistics", "Parser success! ");
            } else {
                LogUtil.e("com.android.statistics", "Parser error!");
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return results;
    }

    /**
     * Returns null when the reply is not JSON or has no config object; the two getters below check
     * for that before reading keys.
     */
    public static JSONObject getServerResponseConfig(String postedResult) {
        JSONObject config = null;
        try {
            JSONObject jsonObject = new JSONObject(postedResult);
            config = jsonObject.getJSONObject("config");
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return config;
    }

    public static String getServerResponseMd5(String postedResult) {
        String schematron = "";
        JSONObject config = getServerResponseConfig(postedResult);
        if (null != config) {
            try {
                schematron = config.getString("configMd5");
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
            }
        }
        return schematron;

    }

    /**
     * The config block is parsed again here, separately from getServerResponseMd5, so each getter
     * stands alone.
     */
    public static String getServerResponseUrl(String postedResult) {
        String schematron = "";
        JSONObject config = getServerResponseConfig(postedResult);
        if (null != config) {
            try {
                schematron = config.getString("configUrl");
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
            }
        }
        return schematron;

    }

    /**
     * A missing code or invalid JSON yields 0, which matches neither 1001 nor 1002, so such
     * replies count as failures everywhere.
     */
    public static int getServerResponseCode(String postedResult) {
        int schematron = 0;
        try {
            JSONObject jsonObject = new JSONObject(postedResult);
            schematron = jsonObject.getInt("code");
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return schematron;
    }
    
}
