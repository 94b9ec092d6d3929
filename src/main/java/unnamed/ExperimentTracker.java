package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Reports that the reader reached the part of an experiment named by its tag ("exp3", "exp4"),
 * with the A/B bucket the device is in, so the experiment's groups can be compared.
 */
public final class ExperimentTracker {

    private static final ExperimentTracker INSTANCE = new ExperimentTracker();

    private ExperimentTracker() {
    }

    public static ExperimentTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String experiment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("experiment", experiment);
        params.put("bucket", String.valueOf(ExperimentManager.getInstance().getBucketId()));
        AnalyticsReporter.reportEventWithParams(context, "experimentExpose", params);
    }
}
