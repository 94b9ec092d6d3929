/*
 * Config section named "youzu_config" that stores enable_youzu, defaulting to "1" when absent, and
 * sets the app setting to true only when the value is exactly "1"; a null object changes nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class YouzuConfigHandler implements ConfigSection {
    public String enableYouzu = "1";
    @Override public void parse(@NonNull JSONObject configObj) {
        if (configObj != null) {
            enableYouzu = configObj.optString("enable_youzu", "1");
            AppSettings.getInstance().setYouzuEnabled(TextUtils.equals(enableYouzu, "1"));
        }
    }

    @Override
    public String getName() {
        return "youzu_config";
    }
}
