/*
 * Saves and reads one config string under the key tnc_config through StorageUtils. Only id 1
 * reaches that key, and every exception is swallowed.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class TncConfigStore {
    public static void saveConfig(Context context, int id, String data) {
        try {
            Map<String, Object> map = new LinkedHashMap<>();
            // For any other id the map stays empty, but saveData is still called with it.
            if (id == 1) {
                map.put("tnc_config", data);
            }
            com.bytedance.sdk.adnet.d.d.b("MultiProcessFileUtils", "saveData = " + data);
            StorageUtils.getInstance().saveData(context, map);
        } catch (Exception ignore) {
        }
    }

    public static String loadConfig(Context context, int id) {
        Object obj = "";
        try {
            if (id == 1) {
                obj = StorageUtils.getInstance().getData(context, "tnc_config", "");
            }
        } catch (Exception ignore) {
        }
        // Returns "" for other ids, for a failed read and for a stored non-String value.
        return obj instanceof String ? String.valueOf(obj) : "";
    }
}
