/*
 * Experiment flag with key "rx_net_test": loadConfig turns it on only when the "config" field
 * equals 1 and passes the same value to NetQualityMonitor2.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RxNetTestConfig implements ExperimentFeature {
    public boolean enabled;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        // optInt gives 0 for a missing or non-numeric field, so the flag is then off.
        enabled = config.optInt("config") == 1;

        NetQualityMonitor2.setEnabled(enabled);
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
        return "rx_net_test";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
