/*
 * Keeps one small JSON record per plugin name in the private shared preferences file "plugins",
 * under the key "ps-" plus the name. The record holds the name, a version, a creation time and a
 * state. init must run first, because the static methods that take no Context use the application
 * field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginStore {
    @SuppressLint("StaticFieldLeak")
    public static Application application;
    public static void init(Application application) {

        PluginStore.application = application;
    }


    /**
     * A state of 0 deletes the record instead of storing it, so a missing record and state 0 read
     * back the same way.
     */
    public static void savePluginInfo(String str, int N, int i) {
        if (i == 0) {
            removePluginInfo(application, str);
        } else {
            PluginInfo2 pluginInfo = new PluginInfo2(str, N, i);
            putPluginJson(application, str, pluginInfo.toJsonString());
        }
    }

    public static void putPluginJson(Context context, String str, String pluginJson) {
        // commit writes synchronously on the calling thread. Mode 0 is MODE_PRIVATE.
        context.getSharedPreferences("plugins", 0).edit().putString("ps-" + str, pluginJson).commit();
    }
    public static void removePluginInfo(Context context, String str) {
        context.getSharedPreferences("plugins", 0).edit().remove("ps-" + str).commit();
    }

    /**
     * Returns null for a missing or empty entry. An entry that does not parse as JSON is deleted,
     * so it is not parsed again on the next load.
     */
    public static PluginInfo2 loadPluginInfo(String str) {
        String pluginJson = getPluginJson(application, str);
        if (TextUtils.isEmpty(pluginJson)) {
            return null;
        }
        try {
            return new PluginInfo2(pluginJson);
        } catch (JSONException unused) {
            removePluginInfo(application, str);
            return null;
        }
    }

    public static int getPluginState(String str) {
        return getPluginStateByVersion(str, -1);
    }


    /**
     * N of -1 accepts any stored version. Otherwise a record with a different "ver" reports state
     * 0, as a missing record does.
     */
    public static int getPluginStateByVersion(String str, int N) {
        PluginInfo2 loadPluginInfo = loadPluginInfo(str);
        if (loadPluginInfo == null) {
            return 0;
        }
        if (N != -1 && loadPluginInfo.getVersion() != N) {
            return 0;
        }
        return loadPluginInfo.getState();
    }

    public static String getPluginJson(Context context, String str) {
        return context.getSharedPreferences("plugins", 0).getString("ps-" + str, null);
    }

    public static class PluginInfo2 {
        public JSONObject json;


        /**
         * optInt returns 0 when the key is missing or is not a number.
         */
        public int getState() {
            return this.json.optInt("st");
        }

        public int getVersion() {
            return this.json.optInt("ver");
        }

        public String toJsonString() {
            return this.json.toString();
        }

        public PluginInfo2(String json) throws JSONException {
            this.json = new JSONObject(json);
        }

        /**
         * If a put throws, the exception is only printed, and json keeps the fields added before
         * it.
         */
        public PluginInfo2(String str, int N, int i) {
            try {
                this.json = new JSONObject();
                this.json.put("pn", str);
                this.json.put("ver", N);
                this.json.put("ctime", System.currentTimeMillis());
                this.json.put("st", i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
