/*
 * Config section named "chameleon_config" that holds one "open" flag read from JSON.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ChameleonConfig implements ConfigSection {
    public String open = "true";

    @Override
    public void parse(@NonNull JSONObject jsonObject) {
        if (jsonObject != null) {
            open = jsonObject.optString("open", "true");
        }
    }

    public boolean isOpen() {
        // The match ignores case, so "TRUE" counts as open while "1" or "yes" do not; a missing
        // key yields the default "true".
        return "true".equalsIgnoreCase(open);
    }

    @Override
    public String getName() {
        return "chameleon_config";
    }
}
