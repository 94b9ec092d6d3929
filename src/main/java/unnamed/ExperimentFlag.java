package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment "NEWUITEST_NOV", the new list layout: its "ui" value is the bucket (0 = off, 1-4 the
 * layout variants) that the list layout reads and that web pages get as newuitest_nov_bucketid.
 * The test screen sets it by hand.
 */
public class ExperimentFlag implements ExperimentFeature {

    public int value;

    @Override
    public String getKey() {
        return "NEWUITEST_NOV";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject json) {
        value = json.optInt("ui", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    /** Back to the old layout. */
    @Override
    public synchronized void enable() {
        value = 0;
    }

    public synchronized void setValue(int value) {
        this.value = value;
    }

    public synchronized int getBucketId() {
        return value;
    }

    public synchronized boolean isEnabled() {
        return value > 0;
    }
}
