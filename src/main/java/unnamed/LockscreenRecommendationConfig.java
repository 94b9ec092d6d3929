/*
 * Holds the bucket for the lockscreen_recommendation experiment. A bucketName equal to exp marks
 * the experiment, and loading an exp config may switch the lock screen on once.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class LockscreenRecommendationConfig implements ExperimentFeature {
    public String bucketName;

    @Override
    public void loadConfig(@NonNull JSONObject config) {
        bucketName = config.optString("bucket_name");
        if (TextUtils.equals(bucketName, "exp")) {
            // && binds tighter than ||, so this reads: first ROM below Android Q, or second ROM
            // below Android P, and in either case the lock screen not yet set. Setting
            // isSetLockScreen afterwards keeps later loads from applying this again.
            if ((RomChecker.getInstance().isFirstRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    || RomChecker.getInstance().isSecondRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    && !UserPreferences.getInstance().isSetLockScreen()) {
                UserPreferences.getInstance().setEnableLockScreen(true);
                UserPreferences.getInstance().setIsSetLockScreen(true);
            }
        }
    }

    @Override
    public void enable() {
        // An empty bucket makes isExperiment false, as does the base value written by
        // setExperiment(false).
        bucketName = "";
    }

    public boolean isExperiment() {
        if (TextUtils.equals(bucketName, "exp")) {
            return true;
        }
        return false;
    }

    public void setExperiment(boolean isExperiment) {
        if (isExperiment) {
            bucketName = "exp";
        } else {
            bucketName = "base";
        }
    }

    @Override
    public String getKey() {
        return "lockscreen_recommendation";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
