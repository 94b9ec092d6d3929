/*
 * Experiment feature that holds an autoplay mode read from the "inline_auto_play" config. A mode
 * of 1 or 2 turns autoplay on, and 2 also means always. All reads and writes of the mode are
 * synchronized.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class AutoPlayConfig implements ExperimentFeature {

    public int autoPlayMode;

    @Override
    public synchronized void loadConfig(@NonNull JSONObject object) {
        // A missing "autoplay" key gives 0, which both checks below treat as off.
        autoPlayMode = object.optInt("autoplay", 0);
    }

    @Override
    public synchronized void enable() {
        // Sets the mode to 0, the value that isAutoPlayEnabled and isAutoPlayAlways both read as
        // off.
        autoPlayMode = 0;
    }

    /**
     * 是否可以自动播放
     *
     * @return true if autoplay
     */
    public synchronized boolean isAutoPlayEnabled() {
        return autoPlayMode == 1 || autoPlayMode == 2;
    }

    /**
     * 是否总是自动播放
     */
    public synchronized boolean isAutoPlayAlways() {
        return autoPlayMode == 2;
    }

    @Override
    public String getKey() {
        return "inline_auto_play";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
