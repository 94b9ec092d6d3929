package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment on the article's bottom share icon: "base" keeps the small icon, "exp1" pops a big
 * share icon and "exp2" a WeChat icon (NewsBottomShareIcon.setState). The value comes as "test".
 */
public class ShareIconExperiment implements ExperimentFeature {

    public static final String BASE = "base";

    public String testValue = BASE;

    @Override
    public String getKey() {
        return "share_icon";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject jsonObject) {
        testValue = jsonObject.optString("test", BASE);
    }

    @Override
    public synchronized void enable() {
        testValue = BASE;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    public String getTestValue() {
        return testValue;
    }
}
