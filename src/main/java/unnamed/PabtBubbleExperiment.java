/*
 * Experiment under the key "pabt_bubble" that holds one int, read from the section's "config"
 * field and 0 when that field is absent. enable() resets the value to 0, and the bubble counts as
 * on only for the values 1 and 2.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class PabtBubbleExperiment implements ExperimentFeature {

    public int config = 0;

    @Override
    public String getKey() {
        return "pabt_bubble";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject obj) {
        this.config = obj.optInt("config", 0);
    }

    @Override
    public synchronized void enable() {
        this.config = 0;
    }

    public int getConfig() {
        return this.config;
    }

    public boolean isBubbleEnabled() {
        int config = this.config;
        return config == 1 || config == 2;
    }
}
