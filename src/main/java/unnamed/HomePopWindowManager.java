package unnamed;

import org.json.JSONObject;

/**
 * Keeps the home page pop window config ("homepage_pop_window" of the app config that
 * AppConfigRequest loads at start); a later config replaces the earlier one.
 */
public class HomePopWindowManager {

    public static volatile HomePopWindowManager instance;

    public volatile JSONObject config;

    public static HomePopWindowManager getInstance() {
        if (instance == null) {
            synchronized (HomePopWindowManager.class) {
                if (instance == null) {
                    instance = new HomePopWindowManager();
                }
            }
        }
        return instance;
    }

    /** Takes the config object; null when the server sent none. */
    public void setConfig(JSONObject config) {
        this.config = config;
    }
}
