/*
 * Adds a unique_key to crash JSON, built from the app id, the device id and the crash time, and
 * skips crashes that lack any of them. fillUniqueKey reads the aid through getCustomValue and
 * parseIntSafe. Both turn missing or non-text values into 0, so the positive check rejects them.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建崩溃唯一标识
 */
public final class CrashUniqueKeys {

    public static void fillUniqueKey(CrashData crashData, CrashExtras crashExtras, com.bytedance.tea.crash.c crashBean) {
        if (crashData == null || crashData.getJson() == null || crashBean == null) {
            return;
        }
        JSONObject crashJson = crashData.getJson();
        long crashTime = crashJson.optLong("crash_time");
        int aid = parseIntSafe(getCustomValue("aid"));
        String deviceId = AppConfigHolder.getInstance().getDeviceId();
        // A device id of "0" counts as missing, and so does empty text from crashBean.a().
        if (crashTime <= 0 || aid <= 0 || TextUtils.isEmpty(deviceId) || "0".equals(deviceId)
                || TextUtils.isEmpty(crashBean.a())) {
            return;
        }
        try {
            String uniqueKey = "android_" + aid + "_" + deviceId + "_" + crashTime + "_" + crashBean;
            // When extras are given, the key goes only into the extras JSON, and nothing is
            // written if that JSON is null.
            if (crashExtras == null) {
                crashJson.put("unique_key", uniqueKey);
            } else {
                JSONObject crashExtrasJson = crashExtras.getJson();
                if (crashExtrasJson != null) {
                    crashExtrasJson.put("unique_key", uniqueKey);
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public static int parseIntSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            NpthLog.warn(e);
        }
        return 0;
    }

    public static String getCustomValue(String key) {
        if (AppConfigHolder.getConfig() != null) {
            Map<String, Object> customValues = AppConfigHolder.getConfig().getCustomValues();
            if (customValues != null) {
                Object value = customValues.get(key);
                // A non-String value, such as an Integer aid, yields null here. parseIntSafe then
                // gives 0, so no key is added.
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        return null;
    }
}
