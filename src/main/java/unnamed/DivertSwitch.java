/*
 * Experiment flag, keyed by the name that getKey returns, whose integer state counts as on only
 * when it equals 1.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DivertSwitch implements ExperimentFeature {
    public int switchValue = 2;

    @Override
    public void loadConfig(@NonNull JSONObject config) {
        // optInt yields 0 when "config" is absent, which reads as off.
        switchValue = config.optInt("config");
    }

    @Override
    public void enable() {
        switchValue = 2;
    }

    public boolean isEnabled() {
        return switchValue == 1;
    }

    @Override
    public String getKey() {
        return "oppo_app_divert_shenbian";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

}
