/*
 * Reads the fake_redpoint experiment flag from JSON, where only the value 1 turns the red point
 * on, and enable clears it. The accessor methods are synchronized on the instance, and
 * availability is delegated to ConfigDefaults.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RedPointConfig implements ExperimentFeature {

    public boolean redPointShown;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        redPointShown = json.optInt("fake_redpoint", 0) == 1;
    }

    @Override
    public synchronized void enable() {
        redPointShown = false;
    }

    public synchronized boolean isRedPointShown() {
        return redPointShown;
    }

    @Override
    public String getKey() {
        return "fake_redpoint";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
