/*
 * Experiment feature keyed "reboot_interest_choice". loadConfig stores the "reboot" value, which
 * is 0 when the key is missing, and when it equals 1 asks InterestConfigManager to check interest
 * cards. enable resets the stored state to 0. Both methods lock on the instance.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RebootInterestChoice implements ExperimentFeature {
    public int rebootState;

    @Override
    public String getKey() {
        return "reboot_interest_choice";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject jsonObject) {
        rebootState = jsonObject.optInt("reboot");
        if(rebootState == 1) {
            InterestConfigManager.getInstance().checkInterestCards();
        }
    }

    @Override
    public synchronized void enable() {
        rebootState = 0;
    }
}
