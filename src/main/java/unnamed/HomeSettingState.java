package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment "homepage_setting": whether the feed shows the special home-page setting card (card
 * id "-999") with its own tip, instead of recording the card like the other tips. On when
 * "config" is 1.
 */
public class HomeSettingState implements ExperimentFeature {

    public boolean enabled;

    @Override
    public String getKey() {
        return "homepage_setting";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        enabled = json.optInt("config") == 1;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    /** Back to the default: off. */
    @Override
    public synchronized void enable() {
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
