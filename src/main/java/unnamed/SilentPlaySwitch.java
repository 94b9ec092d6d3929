package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether the settings screen offers the home feed's silent-play switch: the same
 * "homepage_silent_play" experiment as {@link SilentPlayExperiment}; the user may only turn the
 * feature off where the experiment has turned it on.
 */
public class SilentPlaySwitch implements ExperimentFeature {

    public int silent;

    @Override
    public String getKey() {
        return "homepage_silent_play";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        silent = config.optInt("silent", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        silent = 1;
    }

    public synchronized boolean getValue() {
        return silent == 1;
    }
}
