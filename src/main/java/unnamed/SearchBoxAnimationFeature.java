/*
 * Experiment switch for the search box animation under the key "search_box_animation". loadConfig
 * turns it on when bucket_name is "exp", which is also the default when the key is missing, and
 * enable forces it on.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 搜索框动画特征
 */
public class SearchBoxAnimationFeature implements ExperimentFeature {
    /**
     * False until loadConfig or enable runs.
     */
    public boolean enabled;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        String bucketName = config.optString("bucket_name", "exp");
        this.enabled = TextUtils.equals(bucketName, "exp");
    }


    @Override
    public synchronized void enable() {
        this.enabled = true;
    }

    @Override
    public String getKey() {
        return "search_box_animation";
    }


    /**
     * Synchronized like the writers, so a reader sees the latest value.
     */
    public synchronized boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isAvailable() {
        // Availability is decided by ConfigDefaults, not by the enabled flag.
        return ConfigDefaults.isAvailable(this);
    }

}
