/*
 * Stores a related-document limit from the JSON key "relateddoc", defaulting to 2, and enable
 * restores 2.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RelatedDocConfig implements ExperimentFeature {

    public int relatedDocLimit = 2;

    @Override
    synchronized public void loadConfig(@NonNull JSONObject configJson) {
        // optInt falls back to 2 when the key is missing or its value cannot be read as a number;
        // a string value "3" becomes 3.
        relatedDocLimit = configJson.optInt("relateddoc", 2);
    }

    @Override
    synchronized public void enable() {
        relatedDocLimit = 2;
    }

    synchronized public int getRelatedDocLimit() {
        return relatedDocLimit;
    }

    @Override
    public String getKey() {
        return "relateddoc";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
