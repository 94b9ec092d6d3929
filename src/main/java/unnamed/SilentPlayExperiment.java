package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The server's "homepage_silent_play" experiment: when on, videos in the home feed start playing
 * without sound as they scroll into view. Off until the server's config says "silent": 1.
 */
public class SilentPlayExperiment implements ExperimentFeature {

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

    /** Forced on (debug settings). */
    @Override
    public synchronized void enable() {
        silent = 1;
    }

    public synchronized boolean isEnabled() {
        return silent == 1;
    }
}
