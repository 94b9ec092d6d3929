package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether the desk popup push (a news popup after unlocking the screen) is on, and its settings
 * row shown. Server experiment "desk_popup_push"; its "enable" value 1 turns it on. Off until the
 * server's config says otherwise (enable() is the reset).
 */
public class PushSwitchModule implements ExperimentFeature {

    public int enable;

    @Override
    public String getKey() {
        return "desk_popup_push";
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

    public synchronized boolean getValue() {
        return enable == 1;
    }
}
