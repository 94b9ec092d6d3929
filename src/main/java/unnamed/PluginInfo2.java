/*
 * Holds one plugin's descriptor. parseJson fills the public fields from a JSON object and returns
 * false only when that object is null.
 */
package unnamed;

import org.json.JSONObject;

public class PluginInfo2 {

    public String name;
    public int version;
    public String url;
    public String md5;
    public String packageName;
    public boolean preload;
    public int loadTime;

    public boolean parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            name = jsonObject.optString("name");
            packageName = jsonObject.optString("package_name");
            try {
                // A missing or non-numeric version makes Integer.valueOf throw; the exception is
                // printed and version keeps its previous value, which is 0 on a new object.
                version = Integer.valueOf(jsonObject.optString("version"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            url = jsonObject.optString("url");
            md5 = jsonObject.optString("md5");
            // True only when preload is exactly 1. A missing field defaults to 0, which gives
            // false.
            preload = jsonObject.optInt("preload", 0) == 1;
            jsonObject.optString("sign");
            loadTime = jsonObject.optInt("load_time");
            return true;
        } else {
            return false;
        }
    }
}
