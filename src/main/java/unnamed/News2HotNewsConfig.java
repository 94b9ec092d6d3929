/*
 * Experiment flag keyed "news2hotnews" whose status is read from the config's "enable" field,
 * defaulting to -1. Status 0 or 1 passes isHotNewsEnabled; only 1 passes isEnabled.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class News2HotNewsConfig implements ExperimentFeature {

    public int enableStatus = -1;

    @Override
    public String getKey() {
        return "news2hotnews";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject jsonObject) {
        enableStatus = jsonObject.optInt("enable", -1);
    }

    @Override
    public synchronized void enable() {
        // Resets the status to -1, which fails both checks.
        enableStatus = -1;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    public boolean isHotNewsEnabled() {
        return enableStatus == 0 || enableStatus == 1;
    }

    public boolean isEnabled() {
        return enableStatus == 1;
    }

}
