package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment that plays online videos through the Xunlei CDN partner: while it is enabled, video
 * data is built for that CDN and play reports name "cdn_xunlei" as the video partner. Enabled only
 * when the server sends "enable": 1 for its key.
 */
public class CdnXunleiConfig implements ExperimentFeature {

    /** -1 means unset or reset; 1 means enabled. */
    public int enableStatus = -1;

    @Override
    public String getKey() {
        return "cdn_xunlei";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject configJson) {
        enableStatus = configJson.optInt("enable", -1);
    }

    @Override
    public synchronized void enable() {
        enableStatus = -1;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    public boolean isEnabled() {
        return enableStatus == 1;
    }
}
