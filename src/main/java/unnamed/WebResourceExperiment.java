package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether ArticleWebViewClient serves the article page's known assets (main.css, base_mobile.js,
 * ...) from the local resource cache instead of the network. Its "enable" value 1 turns it on;
 * off until the server's config says otherwise (enable() is the reset). The key is not known
 * from the app's code: "web_resource_cache" is chosen after the feature.
 */
public class WebResourceExperiment implements ExperimentFeature {

    public int enable;

    @Override
    public String getKey() {
        return "web_resource_cache";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        enable = config.optInt("enable", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        enable = 0;
    }

    public synchronized boolean isEnabled() {
        return enable == 1;
    }
}
