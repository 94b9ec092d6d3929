/*
 * Holds the picture_load_report experiment flag, read from a JSON key where any nonzero value
 * means on; synchronized methods guard it.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class PictureLoadReportConfig implements ExperimentFeature {
    private boolean enabled;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject jsonObject) {
        // A missing key defaults to 0, so off.
        enabled = jsonObject.optInt("picture_load_report", 0) != 0;
    }

    @Override
    public synchronized void enable() {
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getKey() {
        return "picture_load_report";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
