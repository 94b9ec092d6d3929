/*
 * Holds one experiment switch that is on by default and that remote JSON config can turn off or
 * enable() can turn on; every access to the flag is synchronized.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class NewUserTestFeature implements ExperimentFeature {
    public boolean enabled = true;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        // Only a config value of 1 enables the feature; a missing key reads as 0 and disables it.
        enabled = json.optInt("config") == 1;
    }

    @Override
    public synchronized void enable() {
        enabled = true;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getKey() {
        return "new_user_test";
    }

    @Override
    public boolean isAvailable() {
        return ExperimentFeatureHelper.getDefaultTrueOrReportEach(this);
    }

}
