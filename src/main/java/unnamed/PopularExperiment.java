package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether the popular bottom tab shows its refresh badge when new content is waiting. Server
 * experiment "popular_tab_badge"; its "enable" value 1 turns it on. Off until the server's config
 * says otherwise (enable() is the reset).
 */
public class PopularExperiment implements ExperimentFeature {

    public int enable;

    @Override
    public String getKey() {
        return "popular_tab_badge";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        enable = config.optInt("enable", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        enable = 0;
    }

    public synchronized boolean isEnabled() {
        return enable == 1;
    }
}
