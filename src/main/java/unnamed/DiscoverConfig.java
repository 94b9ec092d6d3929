/*
 * Holds the integer discover setting of its experiment, -1 until a config sets it; reads and
 * writes are synchronized on the instance.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DiscoverConfig implements ExperimentFeature {

    public int discoverValue = -1;

    public DiscoverConfig() {
    }

    @Override
    public String getKey() {
        return "Discover_default";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        // A missing field keeps the -1 default rather than becoming 0.
        discoverValue = json.optInt("discover", -1);
    }

    @Override
    public synchronized void enable() {
        // Resets to -1, the unset value.
        discoverValue = -1;
    }

    public synchronized int getDiscoverValue() {
        return discoverValue;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

}
