/*
 * Experiment flag stored under the key tab_mini_autoplay. loadConfig reads mini_autoplay with a
 * default of 0, enable resets it to 0, and isMiniAutoplayOn is true only for the value 1. All
 * three methods share the object's lock.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class MiniAutoplayConfig implements ExperimentFeature {
    public int miniAutoplay;

    @Override
    public String getKey() {
        return "tab_mini_autoplay";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        miniAutoplay = json.optInt("mini_autoplay", 0);
    }

    @Override
    public synchronized void enable() {
        miniAutoplay = 0;
    }

    public synchronized boolean isMiniAutoplayOn() {
        return miniAutoplay == 1;
    }
}
