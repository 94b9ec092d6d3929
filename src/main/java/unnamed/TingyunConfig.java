package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment flag with the key "tingyun", whose state is read from a JSON config. Its state is
 * guarded by the instance lock.
 */
public class TingyunConfig implements ExperimentFeature {

    public boolean enabled;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        // Only an explicit value of 1 turns it on; a missing key or any other number leaves it
        // off.
        if (json.optInt("tingyunEnable", 0) == 1) {
            enabled = true;
        } else {
            enabled = false;
        }
    }

    @Override
    public synchronized void enable() {
         enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getKey() {
        return "tingyun";
    }

    @Override
    public boolean isAvailable() {
        // Availability is decided by ConfigDefaults for this feature.
        return ConfigDefaults.isAvailable(this);
    }
}
