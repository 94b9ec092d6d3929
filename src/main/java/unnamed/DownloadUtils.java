/*
 * Turns download requests into download tasks for app packages. handleDownloadUri reads a URI's
 * query parameters and either opens the market page or queues a task. parseDownloadInfo and
 * parseApkInfo build tasks from two different JSON layouts and return null when parsing fails.
 * Each task's path comes from getDownloadPath, and the install details ride along in a
 * FileDownloadParams.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadParams;
import com.torbedor.iReader.fileDownload.apk.PluginAutoDownloader;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONObject;

public class DownloadUtils {
    /**
     * Gives the full local path for a file name, as the download config resolves it.
     */
    public static final String getDownloadPath(String str) {
        return FileDownloadConfig.getDownloadFullPath(str);
    }

    public static final void handleDownloadUri(Activity activity, String url) {
        // Empty or null URLs are ignored without any feedback.
        if (!StringUtils2.isEmpty(url)) {
            try {
                Uri uriParser = Uri.parse(url);
                String id = uriParser.getQueryParameter("id");
                String type = uriParser.getQueryParameter("type");
                String appUrl = uriParser.getQueryParameter("appurl");
                String appName = uriParser.getQueryParameter("appname");
                String fileName = uriParser.getQueryParameter("filename");
                String packageName = uriParser.getQueryParameter("packagename");
                String softIcon = uriParser.getQueryParameter("softicon");
                String versionCode = uriParser.getQueryParameter("versionCode");
                // A missing or non-numeric type makes parseInt throw NumberFormatException, which
                // the catch below swallows, so nothing happens. Type 1 opens the market page; any
                // other type downloads, and type 2 also sets the last install flag.
                int parseInt = Integer.parseInt(type);
                if (parseInt == 1) {
                    OnlineNavigator.openWebPage(activity, URL.URL_MARKET, true);
                } else if (!TextUtils.isEmpty(appUrl) && !TextUtils.isEmpty(fileName)) {
                    String downloadPath = getDownloadPath(fileName);
                    DownloadTask downloadTask = new DownloadTask(6, downloadPath, appUrl, softIcon, fileName, "", -1.0d, appName, true);
                    // downloadPath is reused here to hold the callback URL built from the id, not
                    // a file path.
                    downloadPath = DownloadIdHelper.getCallbackUrl(id);
                    FileDownloadParams fileDownloadParams = new FileDownloadParams();
                    // An empty versionCode becomes -1; a non-numeric one throws and is swallowed
                    // like a bad type, so the task is never queued.
                    fileDownloadParams.putInstallInfo(downloadPath, packageName, "", StringUtils2.isEmpty(versionCode) ? -1 : Integer.parseInt(versionCode), false, true, parseInt == 2);
                    fileDownloadParams.putParam("appId", id);
                    downloadTask.params = fileDownloadParams;
                    PluginAutoDownloader.addDownloadTask(activity, downloadTask);
                }
            } catch (NullPointerException e) {
            } catch (NumberFormatException e) {
            }
        }
    }

    public static final DownloadTask parseDownloadInfo(JSONObject jSONObject) {
        try {
            // getString throws if downloadurl or filename_apk is missing, and the catch then
            // returns null; the other fields are optional and default to empty text or 0.
            String string = jSONObject.getString("downloadurl");
            String string2 = jSONObject.getString("filename_apk");
            String optString = jSONObject.optString("softname");
            String optString2 = jSONObject.optString("packagename");
            int optInt = jSONObject.optInt("versioncode");
            String optString3 = jSONObject.optString("softicon");
            String optString4 = jSONObject.optString("size");
            String optString5 = jSONObject.optString("introduce");
            String optString6 = jSONObject.optString("callback_url");
            String optString7 = jSONObject.optString("version");
            FileDownloadParams fileDownloadParams = new FileDownloadParams();
            // Both trailing install flags are always true here, unlike parseApkInfo, which reads
            // them from the JSON.
            fileDownloadParams.putInstallInfo(optString6, optString2, optString7, optInt, false, true, true);
            String downloadPath = getDownloadPath(string2);
            return new DownloadTask(6, downloadPath, 0, string, optString3, string2, optString4, "", "", optString5, optInt, optString, true, fileDownloadParams);
        } catch (Exception e) {
            return null;
        }
    }

    public static final DownloadTask parseApkInfo(JSONObject jSONObject, String downloadUrl) {
        try {
            String optString = jSONObject.optString("ApkName", "");
            String optString2 = jSONObject.optString("ShowName", "");
            String optString3 = jSONObject.optString("IconUrl", "");
            String optString4 = jSONObject.optString("ApkSize", "");
            int optInt = jSONObject.optInt("versioncode");
            String optString5 = jSONObject.optString("ApkPackageName", "");
            // IsInstall defaults to "1", so its flag is on unless the JSON gives another value;
            // Is2Manager defaults to empty, so its flag is off unless it is exactly "1".
            String optString6 = jSONObject.optString("IsInstall", "1");
            String optString7 = jSONObject.optString("Is2Manager", "");
            String optString8 = jSONObject.optString("id", "");
            String optString9 = jSONObject.optString("version");
            String downloadPath = getDownloadPath(optString);
            String callbackUrl = DownloadIdHelper.getCallbackUrl(optString8);
            FileDownloadParams fileDownloadParams = new FileDownloadParams();
            fileDownloadParams.putInstallInfo(callbackUrl, optString5, optString9, optInt, false, optString6.equals("1"), optString7.equals("1"));
            fileDownloadParams.putParam("appId", optString8);
            // The URL comes from the caller and missing fields never throw here, so null is
            // returned only on a NullPointerException, e.g. when jSONObject is null.
            return new DownloadTask(6, downloadPath, 0, downloadUrl, optString3, optString, optString4, "", "", "", optInt, optString2, true, fileDownloadParams);
        } catch (NullPointerException e) {
            return null;
        }
    }
}
