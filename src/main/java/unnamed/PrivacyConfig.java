package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The privacy display mode: privacy 1 offers only the VIP (restricted) mode. Server experiment
 * "privacy_display_mode"; its "privacy" value 1 turns it on. Off until the server's config says
 * otherwise (enable() is the reset).
 */
public class PrivacyConfig implements ExperimentFeature {

    public int privacy;

    @Override
    public String getKey() {
        return "privacy_display_mode";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        privacy = config.optInt("privacy", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        privacy = 0;
    }

    public synchronized int getPrivacy() {
        return privacy;
    }
}
