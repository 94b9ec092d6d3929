/*
 * Holds one integer privacy setting for a fixed experiment key and reads it from config JSON;
 * whether it is available is decided by ConfigDefaults.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class VendorPrivacyConfig implements ExperimentFeature {
    /**
     * Starts at 1, and both loadConfig for a missing key and enable set it back to 1; the three
     * accessors synchronize on the instance.
     */
    public int privacy = 1;

    @Override
    public String getKey() {
        return "xiaomi_privacy";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        privacy = config.optInt("privacy", 1);
    }

    @Override
    public synchronized void enable() {
        privacy = 1;
    }

    public synchronized int getPrivacy() {
        return privacy;
    }
}
