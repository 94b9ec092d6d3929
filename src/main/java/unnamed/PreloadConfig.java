/*
 * Experiment flag keyed "android_content_preload": loadConfig reads "bucket_name" from the config
 * JSON and sets the flag only for the "preload" bucket. Access is synchronized so isEnabled sees
 * the latest loaded value, and availability is left to ConfigDefaults.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class PreloadConfig implements ExperimentFeature {
    public boolean enabled = false;

    @Override
    public String getKey() {
        return "android_content_preload";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        // A missing bucket falls back to "base", which leaves the flag off.
        String group = config.optString("bucket_name", "base");
        enabled = TextUtils.equals("preload", group);
    }


    @Override
    public synchronized void enable() {
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
