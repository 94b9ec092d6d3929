package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment switch for the background service check: value 1 lets the home screen start the
 * service check when the app settings allow it.
 */
public class BackgroundServiceConfig implements ExperimentFeature {
    public int value;

    @Override
    public String getKey() {
        return "android_background_service";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        value = config.optInt("value", 0);
    }

    @Override
    public synchronized void enable() {
        value = 0;
    }

    public synchronized int getValue() {
        return value;
    }
}
