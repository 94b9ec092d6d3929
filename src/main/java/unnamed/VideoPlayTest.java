/*
 * Experiment flag under the key video_play_test that holds a count from config. It reports
 * finished only when that count is zero.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class VideoPlayTest implements ExperimentFeature {
    private int countDown = 1;

    @Override
    public String getKey() {
        return "video_play_test";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject obj) {
        // optInt gives 0 when count_down is missing or not a number, so such a config makes
        // isFinished true.
        countDown = obj.optInt("count_down");
    }

    @Override
    public synchronized void enable() {
        countDown = 1;
    }

    public synchronized boolean isFinished() {
        return countDown == 0;
    }
}
