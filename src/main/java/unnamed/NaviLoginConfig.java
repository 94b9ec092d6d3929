package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Whether a navigation-card item (NaviItemClickHandler) needs a login before its third-party page
 * opens: login mode 0 opens it directly, any other mode asks the guest to log in first. The
 * server's "login_mode" value; 0 until the server's config says otherwise (enable() is the reset).
 * The key is not known from the app's code: "navi_login" is chosen after the feature.
 */
public class NaviLoginConfig implements ExperimentFeature {

    public int loginMode;

    @Override
    public String getKey() {
        return "navi_login";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject config) {
        loginMode = config.optInt("login_mode", 0);
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    @Override
    public synchronized void enable() {
        loginMode = 0;
    }

    public synchronized int getLoginMode() {
        return loginMode;
    }
}
