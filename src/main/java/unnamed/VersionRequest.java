package unnamed;

import org.json.JSONObject;

/**
 * ClientUpdateManager's own version check: asks the news API for the latest client version
 * ("version/get-latest"; the path follows the class's naming) and keeps
 * the answer as an UpdateInfo.
 */
public class VersionRequest extends BaseApiTask {
    private UpdateInfo latestVersion;

    public VersionRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("version/get-latest");
        taskName = "get-latest-version";
    }

    /** The latest version the server reported, null before an answer came. */
    public UpdateInfo getLatestVersion() {
        return latestVersion;
    }

    @Override
    public void parseResponse(JSONObject json) {
        latestVersion = UpdateInfo.fromJson(json);
    }
}
