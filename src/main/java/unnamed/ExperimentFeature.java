/*
 * Contract for an experiment switch: key, JSON config loading, availability and forced enabling.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface ExperimentFeature {
    String getKey();

    void loadConfig(@NonNull JSONObject configJson);

    boolean isAvailable();

    void enable();
}
