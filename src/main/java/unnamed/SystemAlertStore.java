/*
 * Experiment feature under the key system_alert that holds one integer. loadConfig reads the alert
 * field from JSON and gets 0 when the field is missing or can't be converted. enable resets the
 * value to 0. Every access is synchronized.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class SystemAlertStore implements ExperimentFeature {

    public int alertValue;

    @Override
    public String getKey() {
        return "system_alert";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject jsonObject) {
        alertValue = jsonObject.optInt("alert");
    }

    @Override
    public synchronized void enable() {
        alertValue = 0;
    }

    public synchronized int getAlert() {
        return alertValue;
    }
}
