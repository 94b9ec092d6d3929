package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The video-live card experiment, registered with the other features by DefaultHandlerFactory.
 * It keeps the server's "enable" value (1 = on; off after the reset in enable()). The key is not
 * known from the app's code: "video_live" is the card type's name.
 */
public class VideoLiveExperiment implements ExperimentFeature {

    public int enable;

    @Override
    public String getKey() {
        return "video_live";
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
}
