package unnamed;

import org.json.JSONObject;

/**
 * The "upgrade" card action's parameters (CardFactory3): the version to install and its apk url,
 * which AppUpdater downloads. The keys are those of the version check's answer (UpdateInfo).
 */
public class UpgradeItem implements ActionEvent2<AppUpdater.UpdateInfo> {
    public JSONObject json;

    public UpgradeItem(JSONObject json) {
        this.json = json;
    }

    @Override
    public AppUpdater.UpdateInfo getData() {
        AppUpdater.UpdateInfo info = new AppUpdater.UpdateInfo();
        if (json != null) {
            info.versionCode = json.optInt("version_code");
            info.url = json.optString("url");
        }
        return info;
    }
}
