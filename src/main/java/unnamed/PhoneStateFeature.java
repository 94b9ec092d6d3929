package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether the home screen asks for the phone-state permission (READ_PHONE_STATE) after start.
 * Server experiment "phone_state_permission"; its "enable" value 1 turns it on. Off until the
 * server's config says otherwise (enable() is the reset).
 */
public class PhoneStateFeature implements ExperimentFeature {

    public int enable;

    @Override
    public String getKey() {
        return "phone_state_permission";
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
