/*
 * Null-tolerant helpers around Gson and org.json: bad input turns into a fallback instead of an
 * exception. Object parsing falls back to null, strings and serialization to "", and numbers and
 * booleans to the caller's default. fromJsonObject, fromJsonString and fromJson all funnel into
 * fromJson2, so its empty-input and failure rules hold for every typed parse. A new Gson is built
 * for each call.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    @Nullable
    public static <T> T fromJsonObject(JSONObject jsonObject, Class<T> cls) {
        // A null object gives null before any serialization; otherwise its text is re-parsed by
        // Gson into cls.
        if (jsonObject == null) return null;
        return fromJson2(jsonObject.toString(), (Type) cls);
    }

    /**
     * Just a simple wrapper of {{@link Gson#fromJson(String, Type)}}
     */
    @Nullable
    public static <T> T fromJsonString(String json, Class<T> cls) {
        return fromJson2(json, cls);
    }

    @Nullable
    public static <T> T fromJson2(String json, Type type) {
        // Empty or null text and a null type return null without touching Gson. Any parse or type
        // mismatch exception is swallowed below, so callers get the same null for bad JSON as for
        // no input.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }

        try {
            return (new Gson()).fromJson(json, type);
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    /** fromJson2 under the name most callers use: parses text into the given (generic) type. */
    public static <T> T fromJson(String json, Type type) {
        return fromJson2(json, type);
    }

    public static String toJson2(@NonNull Object object) {
        try {
            // Returns "" when Gson throws, so an empty result is not valid JSON and should not be
            // parsed back.
            return (new Gson()).toJson(object);
        } catch (Exception e) {
            // ignored
        }
        return "";
    }

    public static String optString(JSONObject jsonObject, String key) {
        if (jsonObject == null) return "";
        return jsonObject.optString(key, "");
    }

    /** optString under the name the favourite parsers use ("" for a null object or missing key). */
    public static String getString(JSONObject jsonObject, String key) {
        return optString(jsonObject, key);
    }

    public static int optInt(JSONObject jsonObject, String key, int defaultValue) {
        if (jsonObject == null) return defaultValue;
        return jsonObject.optInt(key, defaultValue);
    }

    public static boolean optBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        if (jsonObject == null) return defaultValue;
        return jsonObject.optBoolean(key, defaultValue);
    }

    public static long optLong(JSONObject jsonObject, String key, long defaultValue) {
        if (jsonObject == null) return defaultValue;
        long value = defaultValue;
        // The has check keeps a missing key at defaultValue. A present value that getLong cannot
        // coerce throws JSONException, which is caught, so defaultValue comes back too. Example:
        // {"n":"12"} gives 12, {"n":"x"} gives defaultValue.
        if (jsonObject.has(key)) {
            // use a try-catch to avoid JSONException if parse failed
            try {
                value = jsonObject.getLong(key);
            } catch (JSONException e) {
                String message = "parse json field " + key + " failed";
            }
        }
        return value;
    }

    public static float optFloat(JSONObject jsonObject, String key, float defaultValue) {
        if (jsonObject == null) return defaultValue;
        float value = defaultValue;
        // Same rules as optLong, read through getDouble and narrowed to float, so precision beyond
        // float is lost.
        if (jsonObject.has(key)) {
            // use a try-catch to avoid JSONException if parse failed
            try {
                value = (float) jsonObject.getDouble(key);
            } catch (JSONException e) {
                String message = "parse json field " + key + " failed";
            }
        }
        return value;
    }

    public static String[] toStringArray(JSONArray ja) {
        // A null or empty array yields a new zero-length array, never null.
        if (ja == null || ja.length() <= 0) {
            return new String[0];
        } else {
            String[] result = new String[ja.length()];
            int count = 0;
            for (int i = 0; i < ja.length(); i++) {
                String item = ja.optString(i);
                // Empty strings are dropped and the rest are packed to the front. Example:
                // ["a","","b"] fills result[0] with "a" and result[1] with "b", leaving count at
                // 2.
                if (!TextUtils.isEmpty(item)) {
                    result[count] = item;
                    count++;
                }
            }

            // When anything was dropped, the array is copied to exactly count slots, so no null
            // tail reaches the caller.
            if (count < ja.length()) {
                String[] tmp = result;
                result = new String[count];
                System.arraycopy(tmp, 0, result, 0, count);
            }

            return result;
        }
    }

    /**
     * Returns null when json does not parse as a JSON object. The stack trace is printed.
     */
    public static JSONObject toJsonObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            // ignored
            e.printStackTrace();
        }
        return jsonObject;
    }
}
