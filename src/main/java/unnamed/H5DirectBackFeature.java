/*
 * Experiment feature keyed "H5_direct_back_app" whose JSON config supplies a bucket name. Loading
 * and reading that name are synchronized on the instance.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * H5_direct_back_app 实验配置，保存分桶名
 */

public class H5DirectBackFeature implements ExperimentFeature {

    public String bucketName;

    @Override
    public String getKey() {
        return "H5_direct_back_app";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        // bucketName is null until this runs, and a config without bucket_name gives the empty
        // string.
        bucketName = json.optString("bucket_name");
    }

    @Override
    public synchronized void enable() {

    }

    @Override
    public boolean isAvailable() {
        // Availability is decided entirely by ConfigDefaults for this feature.
        return ConfigDefaults.isAvailable(this);
    }

    public synchronized String getBucketName() {
        return bucketName;
    }
}
