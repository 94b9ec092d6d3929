package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The share experiment's bucket: BaseCardShareDataAdapter appends its name to a shared web page's
 * url as "shareType", so the page can tell which variant the sharer saw. The server's "bucket"
 * value; "" until the server's config says otherwise (enable() is the reset). The key is not known
 * from the app's code: "share_bucket" is chosen after the feature.
 */
public class BucketFeature implements ExperimentFeature {

    public String bucketName = "";

    @Override
    public String getKey() {
        return "share_bucket";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        bucketName = config.optString("bucket", "");
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        bucketName = "";
    }

    public synchronized String getBucketName() {
        return bucketName;
    }
}
