package unnamed;

import org.json.JSONObject;

/**
 * The latest client version that the version check (VersionRequest) reports, or that
 * ClientUpdateManager restored from its saved copy: release name/code, download url, change
 * notes, publish time, whether it may install silently, and the beta, gray and test versions of
 * the upgrade experiments.
 */
public class UpdateInfo {
    public String versionName;
    public int versionCode;
    public String url;
    public String description;
    public long publishTime;
    public boolean silentInstall;
    public String betaVersionName;
    public int betaVersionCode;
    public String grayVersionName;
    public int grayVersionCode;
    public String testVersionName;
    public int testVersionCode;

    /** Reads the version fields of the check's answer; null when there is none. */
    public static UpdateInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        UpdateInfo info = new UpdateInfo();
        info.versionName = json.optString("version_name");
        info.versionCode = json.optInt("version_code");
        info.url = json.optString("url");
        info.description = json.optString("description");
        info.publishTime = json.optLong("publish_time");
        info.silentInstall = json.optBoolean("silent_install");
        info.betaVersionName = json.optString("beta_version_name");
        info.betaVersionCode = json.optInt("beta_version_code");
        info.grayVersionName = json.optString("gray_version_name");
        info.grayVersionCode = json.optInt("gray_version_code");
        info.testVersionName = json.optString("test_version_name");
        info.testVersionCode = json.optInt("test_version_code");
        return info;
    }
}
