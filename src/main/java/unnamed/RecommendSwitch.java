package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether the notification bar may recommend the host app (and the settings screen offers that
 * row). Server experiment "notification_recommend"; its "recommend" value 1 turns it on. Off
 * until the server's config says otherwise (enable() is the reset).
 */
public class RecommendSwitch implements ExperimentFeature {

    public int recommend;

    @Override
    public String getKey() {
        return "notification_recommend";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        recommend = config.optInt("recommend", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        recommend = 0;
    }

    public synchronized boolean isEnabled() {
        return recommend == 1;
    }

    public synchronized boolean getValue() {
        return recommend == 1;
    }
}
