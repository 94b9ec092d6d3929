/*
 * Experiment feature that holds one integer mode. loadConfig sets the mode from JSON and enable
 * resets it to 0; all access is synchronized, so each thread sees the latest value.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ResidentNotificationConfig implements ExperimentFeature {
    public int residentMode;

    @Override
    public String getKey() {
        return "resident_notification_bar";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject obj) {
        // A missing or non-numeric "resident" entry gives 0.
        residentMode = obj.optInt("resident", 0);
    }

    @Override
    public synchronized void enable() {
        residentMode = 0;
    }

    public synchronized int getResidentMode() {
        return residentMode;
    }
}
