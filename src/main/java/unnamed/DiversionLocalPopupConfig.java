/*
 * Holds one integer setting read from a JSON object's "config" field, where zero counts as the
 * default; enable() resets it to zero, and ConfigDefaults decides availability.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DiversionLocalPopupConfig implements ExperimentFeature {
    public int configValue;

    @Override
    public void loadConfig(@NonNull JSONObject json) {
        // optInt returns 0 when the key is missing, so a missing key leaves the default value.
        configValue = json.optInt("config");
    }

    @Override
    public void enable() {
        configValue = 0;
    }

    @Override
    public String getKey() {
        return "diversion_local_popup";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    public boolean isDefaultConfig() {
        return configValue == 0;
    }
}
