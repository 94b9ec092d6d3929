/*
 * Turns JSON requests from web pages into APK download work, and reports each app's state back to
 * those pages. handleApkAction, dispatchAction and handleUseApp parse the JSON into a DownloadTask
 * or a status query, then call PluginAutoDownloader, ActivityUtil or the page's WebView.
 * AppStatusRequest.buildStatusJson builds one status object per package from three sources: the
 * download manager, the file system and the installed package. reportAppStatus and onDownloadEvent
 * send that object to the ApkMethod returned by getRegisterApkMethod, and do nothing while it is
 * null. The static lastChangeTime is shared by every instance and throttles change events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.apk.PluginAutoDownloader;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadJsBridge {
    /**
     * handleApkAction compares against these names with equalsIgnoreCase, so "Download" or
     * "DOWNLOAD" selects the same branch as "download".
     */
    public String downloadAction = "download";
    public String openAction = "open";
    public String installAction = "install";
    public String pauseAction = "pause";
    public String uninstallAction = "uninstall";
    /** When the last "download.Change" event reached a page; later ones within 500 ms are dropped. */
    public static long lastChangeTime;
    /**
     * 根据action处理apk的下载、打开、安装和暂停
     */
    public void handleApkAction(Activity activity, String action, String data) {
        // The task is parsed before the empty checks. A data string that is not JSON therefore
        // ends in the catch below and is only logged.
        try {
            JSONObject json = new JSONObject(data);
            String url = json.optString("ApkUrl", "");
            DownloadTask downloadTask = DownloadUtils.parseApkInfo(json, url);
            if (StringUtils2.isEmpty(action) || StringUtils2.isEmpty(data))
                return;
            if (action.equalsIgnoreCase(downloadAction)) {
                PluginAutoDownloader.addDownloadTask(activity, downloadTask);
            } else if (action.equalsIgnoreCase(openAction)) {
                // The app is launched only when the task carries params and that package is
                // installed; otherwise the same task is queued for download.
                if (downloadTask.params!=null && ActivityUtil.isAppInstalled(activity, downloadTask.params.getApkPackageName())) {
                    ActivityUtil.openApp(activity, downloadTask.params.getApkPackageName());
                } else {
                    PluginAutoDownloader.addDownloadTask(activity, downloadTask);
                }
            } else if (action.equalsIgnoreCase(installAction)) {
                String filePath = downloadTask.getFilePath();
                // The install action installs the file already at the task's path. When no file is
                // there, it falls back to queuing the download.
                if (FILE.isExist(filePath)) {
                    ActivityUtil.installApk(activity, filePath);
                } else {
                    PluginAutoDownloader.addDownloadTask(activity, downloadTask);
                }
            } else if (action.equalsIgnoreCase(pauseAction)) {
                PluginAutoDownloader.toggleDownload(activity, downloadTask);
            } else if(action.equalsIgnoreCase(uninstallAction)) {
            }
        } catch (JSONException e) {
            LOG.e(e);
        }
    }



    public final void startApkDownload(Activity activity, JSONObject json) {
        // The "addSoft" payload is parsed whole by parseDownloadInfo. The UseApp "apkDown" path
        // instead uses parseApkInfo with the AppData object and a separate Url.
        DownloadTask task = DownloadUtils.parseDownloadInfo(json);
        PluginAutoDownloader.addDownloadTask(activity, task);
    }

    public void openDataPage(Activity activity, JSONObject json) {
        // A null json or an empty or missing "Data" leaves url empty, and then no page is opened.
        String url = "";
        if (json != null) {
            url = json.optString("Data", "");
        }
        if (!StringUtils2.isEmpty(url))
            OnlineNavigator.openWebPage(activity, url, true);
    }

    public void dispatchAction(Activity activity, AbsDownloadWebView webView, String action, JSONObject json) {
        // Requests with no action or no JSON are dropped, and action names other than the two
        // below are ignored without a log.
        if (StringUtils2.isEmpty(action) || json == null)
            return;
        if (action.equalsIgnoreCase("addSoft")) {
            startApkDownload(activity, json);
        } else if (action.equalsIgnoreCase("UseApp")) {
            handleUseApp(activity, webView, json);
        }
    }

    /**
     * 处理UseApp协议活动
     */
    public final void handleUseApp(Activity activity, AbsDownloadWebView webView, JSONObject json) {
        try {
            // "Url" and "AppAction" are read from the top level with empty defaults, so a request
            // with no AppAction matches no branch and does nothing.
            String url = json.optString("Url", "");
            String appAction = json.optString("AppAction", "");
            if (appAction.equalsIgnoreCase(
                    "apkDown")) {
                JSONObject appDataJson = json.optJSONObject("AppData");
                startApkDownloadFrom(activity, url, appDataJson);
            }
            else if(appAction.equalsIgnoreCase("CheckAppStatus")) {
                // The cast throws ClassCastException for a view that is not a WebView; the catch
                // at the end of this method logs it.
                WebView hwv = (WebView)webView;
                queryAppStatus(activity, hwv, json);
            }
            else if(appAction.equalsIgnoreCase("RegisterDownloadedCallback")) {
            }
            else if(appAction.equalsIgnoreCase("OpenApp")) {
                // optString without a default yields an empty string for a missing "packName", and
                // that value goes to openApp as is.
                String packName = json.optString("packName");
                ActivityUtil.openApp(activity, packName);
            } else if(appAction.equalsIgnoreCase("RegisterProgressCallbackSingle")) {
                // 方法需要在webview中存储, 在下载状态变化时会使用到
                AbsDownloadWebView.ApkMethod apkMethod = new AbsDownloadWebView.ApkMethod();
                // Both register actions parse and register an ApkMethod the same way; single and
                // batch are not told apart here.
                apkMethod.parseParams(json);
                webView.registerApkMethod(apkMethod);
            } else if(appAction.equalsIgnoreCase("RegisterProgressCallbackBatch")) {
                AbsDownloadWebView.ApkMethod apkMethod = new AbsDownloadWebView.ApkMethod();
                apkMethod.parseParams(json);
                webView.registerApkMethod(apkMethod);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * 查询AppList中各应用的状态，结果在UI线程交给Callback
     */
    public void queryAppStatus(Activity activity, WebView webView, JSONObject json) {

        try {
            String callback = json.optString("Callback", "");
            // getJSONArray throws when "AppList" is missing or not an array. The empty catch below
            // then swallows it, so the page's callback is never called.
            JSONArray applist = json.getJSONArray("AppList");
            int len = applist == null ? 0 : applist.length();
            JSONObject rootJson = new JSONObject();
            JSONArray result = new JSONArray();
            AppStatusRequest appRequest;
            for (int i = 0; i < len; i++) {
                JSONObject jo = applist.getJSONObject(i);
                // "PackageName" and "Id" are read with getString, so one entry that lacks either
                // abandons the whole query through the catch.
                String pkname = jo.getString("PackageName");
                String id = jo.getString("Id");
                String apkName  = jo.optString("ApkName", "");
                String installSource = jo.optString("InstallSource");
                // Entries with an empty package name are skipped and leave no object in the result
                // array.
                if (StringUtils2.isEmpty(pkname))
                    continue;
                appRequest = new AppStatusRequest(pkname, id, apkName,
                        installSource);
                JSONObject appStatusJson = appRequest.buildStatusJson(activity);
                if (appStatusJson != null) {
                    result.put(appStatusJson);
                }
            }
            // The page receives {"result":[...]}, where each element carries PackageName, Id,
            // Status, Version and Progress.
            rootJson.put("result", result);
            String finalJson = rootJson.toString();
            // The result is handed to WebViewCallTask on the UI thread because Android WebView
            // calls must run there.
            activity.runOnUiThread(new WebViewCallTask(this, webView, callback, finalJson));
        } catch (JSONException e) {
        }
    }

    public void reportAppStatus(CustomWebView webView, String packName) {
        if (StringUtils2.isEmpty(packName) || webView == null)
            return;
        // An empty apkName makes buildStatusJson search the download list by package name instead
        // of looking up a file path.
        AppStatusRequest appRequest = new AppStatusRequest(packName, "", "", "");
        AbsDownloadWebView.ApkMethod  method = webView.getRegisterApkMethod();
        if (method == null)
            return;
        DownloadIdHelper.dispatch(webView, method.name,
                appRequest.buildStatusJson(webView.getContext()).toString());
    }

    public void onDownloadEvent(CustomWebView webView, String action, Bundle data) {
        if (webView == null || data == null)
            return;
        // Events without a FileName are ignored, since every branch below identifies the download
        // by that name.
        String fileName = data.getString("FileName");
        if (StringUtils2.isEmpty(fileName))
            return;
        // uptimeMillis is monotonic, so wall-clock changes cannot break the 500 ms window.
        long thisTime = SystemClock.uptimeMillis();
        if (StringUtils2.isEmpty(action)) {
            return;
        } else if (action.equals("com.torbedor.iReader.download.Change")
                && thisTime <= lastChangeTime + 500) {
            return;
        } else if (action.equals("com.torbedor.iReader.download.Cancel")) {
            // The cancel branch does not look up a task; it takes the package from the bundle, and
            // a missing one becomes "".
            String packName = data.getString("PackageName");
            if (StringUtils2.isEmpty(packName))
                packName = "";
            // fileName is passed as apkName, so buildStatusJson looks the download up by its full
            // path.
            AppStatusRequest appReq = new AppStatusRequest(packName, "", fileName, "");
            AbsDownloadWebView.ApkMethod method = webView.getRegisterApkMethod();
            if (method == null || !method.isValid())
                return;
            // A registered method that names a package receives events only for that package; one
            // with an empty packageName receives all of them.
            if (!StringUtils2.isEmpty(method.packageName)
                    && !method.packageName.equals(packName))
                return;
            DownloadIdHelper.dispatch(webView, method.name,
                    appReq.buildStatusJson(webView.getContext()).toString());
        } else {
            // For other actions the task is looked up by full path, and events with no task or no
            // params are dropped.
            String path = FileDownloadConfig.getDownloadFullPath(fileName);
            DownloadTask task = FileDownloadManager.getInstance().getProperty(path);
            if (task == null || task.params == null)
                return;
            AppStatusRequest appReq = new AppStatusRequest(task.params.getApkPackageName(), "", fileName, "");
            AbsDownloadWebView.ApkMethod method = webView.getRegisterApkMethod();
            if (method == null || !method.isValid())
                return;
            if (!StringUtils2.isEmpty(method.packageName)
                    && !method.packageName.equals(task.params.getApkPackageName()))
                return;
            // The window restarts only here, after every filter has passed, so a change event that
            // was filtered out does not delay the next one.
            if (action.equals("com.torbedor.iReader.download.Change"))
                lastChangeTime = thisTime;
            DownloadIdHelper.dispatch(webView, method.name,
                    appReq.buildStatusJson(webView.getContext()).toString());
        }
    }

    public final void startApkDownloadFrom(Activity activity, String url, JSONObject data) {
        // This is the download path for UseApp "apkDown": it parses AppData with the page's Url
        // and queues the task.
        DownloadTask task = DownloadUtils.parseApkInfo(data, url);
        PluginAutoDownloader.addDownloadTask(activity, task);
    }

    /**
     * Holds one status query. A non-empty apkName selects lookup by download path; otherwise
     * packageName is matched against the download list.
     */
    public static final class AppStatusRequest {
        // 以下参数会在查询时被使用
        public String packageName;
        public String appId;
        public String apkName;
        public String installSource;
        public AppStatusRequest(String packName, String appId, String apkName, String installSource) {
            this.packageName = packName;
            this.appId = appId;
            this.apkName = apkName;
            this.installSource = installSource;
        }

        public JSONObject buildStatusJson(Context context) {
            JSONObject result = new JSONObject();
            try {
                // Defaults apply when no download is found: status 100, version -1 (reported while
                // the package is not installed) and progress 0.
                int status = 100;
                int versionCode = -1;
                double progress = 0.0f;
                DownloadTask task = null;
                // The path is computed even when apkName is empty, because the not-installed check
                // further down reuses it.
                String path = FileDownloadConfig.getDownloadFullPath(apkName);
                if (!StringUtils2.isEmpty(apkName)) {
                    task = FileDownloadManager.getInstance().getProperty(path);
                } else {
                    // The first task in the list returned for argument 6 whose package name equals
                    // packageName is used; an empty packageName matches nothing.
                    ArrayList<DownloadTask> downloads = FileDownloadManager.getInstance().
                            getFilePropertys(6);
                    int len = downloads == null ? 0 : downloads.size();
                    for (int i = 0; i < len; i++) {
                        DownloadTask downloadItem = downloads.get(i);
                        if (downloadItem.params != null
                                && !StringUtils2.isEmpty(packageName)
                                && !StringUtils2.isEmpty(downloadItem.params.getApkPackageName())
                                && downloadItem.params.getApkPackageName().equals(packageName)) {
                            task = downloadItem;
                            break;
                        }
                    }
                }

                if (task != null) {
                    // 根据下载任务的状态得出初始状态码
                    progress = task.mDownloadInfo.progress;
                    // Status 1 gives 200 and status 2 gives 500 unless the task is paused, in
                    // which case 100 stays. Status 4 gives 400 if the file exists and 100 if not.
                    // Any other status keeps 100.
                    switch (task.mDownloadInfo.status) {
                        case 1:
                            if (task.paused) {
                            } else
                                status = 200;
                            break;
                        case 2:
                            if (task.paused) {
                            } else
                                status = 500;
                            break;
                        case 4:
                            if (FILE.isExist(task.getFilePath())) {
                                status = 400;
                            } else {
                                status = 100;
                            }
                            break;
                    }
                }
                // Only 100 and 400 consult the installed package; 200 and 500 are reported as they
                // stand.
                if (status == 100 || status == 400) {
                    PackageInfo info = ActivityUtil.getPackageInfo(context,
                            packageName);
                    if (info != null) {
                        versionCode = info.versionCode;
                        // With version 12 installed, a task whose params carry 12 gives 300, while
                        // 11 keeps the earlier status. With no task at all, an installed package
                        // gives 300.
                        status = task != null && (task.params == null
                                || task.params.getVersionCode() != info.versionCode) ? status : 300;
                        // 300 is raised to 301 when installSource is non-blank and the installed
                        // versionName ends with it, e.g. versionName "2.1-x" with installSource
                        // "x".
                        if (status == 300 && !StringUtils2.isBlank(installSource)
                                && !StringUtils2.isBlank(info.versionName)
                                && info.versionName.endsWith(installSource)) {
                            status = 301;
                        }
                    } else {
                        // When the package is not installed but a file exists at the path, 400 is
                        // reported even if no task was found.
                        if (FILE.isExist(path)) {
                            // has downloaded but not install
                            status = 400;
                        }
                    }
                }
                // A JSONException in these puts is swallowed, so the method always returns an
                // object, possibly a partial one.
                result.put("PackageName", packageName);
                result.put("Id", appId);
                result.put("Status", status);
                result.put("Version", versionCode);
                result.put("Progress", progress);
            } catch (JSONException e2) {
            }
            return result;
        }
    }

    public void notifyDeviceState(AbsDownloadWebView webView) {
        // A net type of -1 is treated as having no network.
        boolean noNetwork = Device.getNetType() == -1;
        // View.post queues the runnable on the view's UI thread message queue.
        webView.post(new NetworkCheckRunnable(this, webView, noNetwork));
    }

    // 扫码
    public void startScanActivity(JSONObject json) {
        // A PluginPlatform event "sd05" with pos "2" is recorded before the capture activity is
        // started on the current activity.
        IPlatform platform = new PluginPlatform();
        HashMap<String, String> map = new HashMap<>();
        map.put("pos", "2");
        platform.event("sd05", map);
        platform.startCaptureActivity(APP.getCurrActivity());
    }

}
