/*
 * Holds the image section of a JSON config: parse stores clear_cache_enable as a string that
 * defaults to "0", and isClearCacheEnabled is true only for "1".
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ImageConfig implements ConfigSection {
    public String clearCacheEnable = "0";

    @Override
    public void parse(@NonNull JSONObject data) {
        if (data != null) {
            clearCacheEnable = data.optString("clear_cache_enable", "0");
        }
    }

    @Override
    public String getName() {
        return "image_config";
    }

    public boolean isClearCacheEnabled() {
        return "1".equalsIgnoreCase(clearCacheEnable);
    }
}
