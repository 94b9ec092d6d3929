/*
 * Wraps a JSON object and turns it into ActionParams, whose action is the "settingPage" string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Settings页面数据Loader
 */

public class SettingsLoader implements ActionEvent2<SettingsActionHandler.ActionParams> {

    public JSONObject json;

    public SettingsLoader(JSONObject json) {
        this.json = json;
    }

    @Override
    public SettingsActionHandler.ActionParams getData() {
        SettingsActionHandler.ActionParams actionParams = new SettingsActionHandler.ActionParams();
        // A missing "settingPage" gives "". A null json leaves action at the ActionParams default.
        if (json != null) {
            actionParams.action = json.optString("settingPage", "");
        }
        return actionParams;
    }

}
