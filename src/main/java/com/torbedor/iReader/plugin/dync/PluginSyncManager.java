/*
 * Tracks installed plugin versions and drives the query, download and install cycle for plugins.
 * There are two entry points. requestUpdateTasks posts one batch version query whose reply
 * UpdateTaskCallback handles. requestPlugin asks about a single plugin, answered through
 * PluginInfoTask and PluginDownloadCallback. Both routes turn server entries into DownloadTasks
 * with parseDownloadTask, store them in downloadTasks keyed by plugin id, and call
 * handleDownloaded, which installs a usable file or starts the download. Outcomes go out as
 * action_plugin_install or action_plugin_info broadcasts.
 */
package com.torbedor.iReader.plugin.dync;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadParams;
import com.torbedor.iReader.fileDownload.apk.PluginAutoDownloader;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.idea.ActionObservable;
import com.torbedor.iReader.idea.HttpJsonChannel;
import com.torbedor.iReader.plugin.ZipPluginInstaller;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstallManager;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.PluginMeta;

/**
 * 插件版本检查、下载与安装管理
 */
public class PluginSyncManager {
    /**
     * Created lazily by getInstance. The constructor registers a receiver, so constructing this
     * class elsewhere adds another registration.
     */
    public static PluginSyncManager instance;
    /**
     * Sentinel written by PluginInstallReceiver after an install. As a Double it exceeds any real
     * version, so isUpToDate then holds for any requested version.
     */
    public static int INSTALLED_VERSION = Integer.MAX_VALUE;// 计算的是int.MAXVALUE
    public static int CODE_NOT_FOUND = 1;
    /**
     * Holds ids with a plugin-info request in flight. An id is added in requestPlugin and removed
     * by PluginDownloadCallback or clearPendingPlugin, so repeat requests wait on the first one.
     */
    public HashSet<String> pendingIds = new HashSet<>();
    /**
     * Tasks are keyed by plugin id, which is the task's fileId. PluginInstallReceiver removes an
     * entry once its plugin is installed.
     */
    public ConcurrentHashMap<String, DownloadTask> downloadTasks = new ConcurrentHashMap<>();
    // 当前的缓存，对应安装插件列表
    public ConcurrentHashMap<String, Double> pluginVersions = new ConcurrentHashMap<>();
    public ActionObservable.ActionReceiver installReceiver = new PluginInstallReceiver(this);

    /**
     * Registers installReceiver for install broadcasts, including the ones broadcastInstalled
     * sends.
     */
    public PluginSyncManager() {
        // 注册下载安装广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_plugin_install");
        filter.addAction("action_plugin_download");
        ActionManager.registerBroadcastReceiver(installReceiver, filter);
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * constructing an instance.
     */
    public static PluginSyncManager getInstance() {
        if (instance == null) {
            synchronized (PluginSyncManager.class) {
                if (instance == null) {
                    instance = new PluginSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies each installed plugin's version into pluginVersions. It only adds or overwrites
     * entries, so ids that are no longer installed keep their old values.
     */
    private void loadInstalledVersions() {
        ConcurrentHashMap<String, PluginMeta> installs = PluginManager
                .getInstalledPlugin();
        if (installs != null) {
            for (String key : installs.keySet()) {
                PluginMeta plugin = installs.get(key);
                if (plugin != null) {
                    double version = plugin.getVersion();
                    pluginVersions.put(key, version);
                }
            }
        }
    }

    /** 获取版本更新列表 **/
    public void requestUpdateTasks() {
        // Refreshes the version cache first, so forced updates are sent with current installed
        // versions.
        loadInstalledVersions();
        HashMap<String, Double> array = collectForceUpdates();
        byte[] join = buildUpdateRequestBody(array);
        // 如果body等于空，直接返回
        if (join != null) {
            NetRequest request = new NetRequest();
            request.setOnHttpEventListener(new UpdateTaskCallback(this, array));
            StringBuilder sb = new StringBuilder(URL.URL_INIT_MSG_TASK);
            // The app's package name fills the package query parameter, which is left empty when
            // the name is null.
            String albumIDName = APP.getAppContext().getPackageName();
            if (albumIDName != null) {
                sb.append("?package=" + albumIDName);
            } else {
                sb.append("?package=");
            }
            String url = URL.appendURLParam(sb.toString());
            request.post(url, join);
        }
    }

    /**
     * Builds the id-to-version map for the batch query. Installed plugins named in the config
     * plugin's force-update list keep their installed version. Three shared web plugins are always
     * present, at 0.0 unless already listed, so the map is never empty.
     */
    public HashMap<String, Double> collectForceUpdates() {
        HashMap<String, Double> array = new HashMap<>();
        ArrayList<String> forceList = null;
        // 判断是否存在预加载插件pluginwebdiff_config
        try {
            // 判断包名以及类路径是否存在
            if (PluginManager.loadDiffPlugin("pluginwebdiff_config")) {
                ClassLoader loader = IreaderApplication.getInstance().getClassLoader();
                Class<?> cls = loader
                        .loadClass("com.torbedor.iReader.plugin.config.PluginConfig");
                java.lang.reflect.Method getList;
                // getForceUpdatePlugins is invoked as a static method. Any failure from class
                // loading through to the cast is logged and leaves forceList null, which simply
                // adds no forced ids.
                getList = cls.getDeclaredMethod("getForceUpdatePlugins");
                forceList = (ArrayList<String>) getList.invoke(null);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        for (String key : pluginVersions.keySet()) {
            if (forceList != null && forceList.contains(key)) {
                array.put(key, pluginVersions.get(key));
            }
        }
        // 非必须更新的版本，但又是通用插件，版本好可能为空，请求版本号为0
        if (!array.containsKey("pluginwebdiff_bookstore")) {
            array.put("pluginwebdiff_bookstore",
                    0.0);
        }
        if (!array.containsKey("pluginwebdiff_bookdetail")) {
            array.put("pluginwebdiff_bookdetail",
                    0.0);
        }
        if (!array.containsKey("pluginwebdiff_common")) {
            array.put("pluginwebdiff_common",
                    0.0);
        }

        return array;
    }

    /**
     * Sends one failure action_plugin_info broadcast per requested id, each with noPlugin false.
     */
    void broadcastPluginInfo(HashMap<String, Double> array) {
        for (String key : array.keySet()) {
            Intent i = new Intent("action_plugin_info");
            i.putExtra("actionSuccess", false);
            i.putExtra("pluginId", key);
            i.putExtra("noPlugin", false);
            ActionManager.sendBroadcast(i);
        }
    }

    /**
     * Serializes the map as a UTF-8 form body, shaped like
     * tasks=17&versions=0&data={"17":[{"id":...,"version":...},...]}. It returns null for a null
     * or empty map, or when building the string fails.
     */
    private byte[] buildUpdateRequestBody(HashMap<String, Double> array) {
        byte[] bytes = null;
        int type = 17;
        int version = 0;
        if (array != null && array.size() > 0) {
            JSONObject parentObj = new JSONObject();
            JSONArray dataArray = new JSONArray();
            for (String key : array.keySet()) {
                JSONObject dataObj = new JSONObject();
                try {
                    dataObj.put("id", key);
                    dataObj.put("version", array.get(key));
                } catch (JSONException e) {
                    LOG.E("log", e.getMessage());
                }
                dataArray.put(dataObj);
            }
            try {
                parentObj.put(String.valueOf(type), dataArray);
                String str = "tasks=" + type + "&"
                        + "versions=" + version + "&"
                        + "data=" + parentObj.toString();
                bytes = str.getBytes("UTF-8");
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
            }
        }
        return bytes;
    }

    /**
     * 开始下载或者打开对应插件.
     */
    void handleDownloaded(String pid) {
        // Decides, for the stored task of pid, between installing a file already on disk and
        // downloading it. The task is first registered with FileDownloadManager. The download is
        // cancelled when an install happens or when an equal or higher version is already present;
        // otherwise it is started.
        DownloadTask dtask = downloadTasks.get(pid);
        // 无任务或任务状态为1时直接返回
        if (dtask == null || dtask.mDownloadInfo.status == 1)
            return;
        FileDownloadManager.getInstance().add(dtask);
        boolean loadSuccess = false;
        // -1 marks both "no default" and "not installed", so any real version compares greater.
        double defVersion = -1.0f;
        double currentVersion = -1.0f;
        String filePath = dtask.getFilePath();
        // 判断当前版本和默认版本，低版本直接删除
        if (PluginManager.getInstalledPlugin().containsKey(dtask.fileId)) {
            currentVersion = PluginManager.getInstalledPlugin().get(dtask.fileId)
                    .getVersion();
        }
        if (PluginManager.getDefaultPlugin().containsKey(dtask.fileId)) {
            defVersion = (Double) PluginManager.getDefaultPlugin().get(dtask.fileId);
        }
        // 当前版本过低，则加载最新版本
        if (FILE.isExist(filePath)) {
            // 差分更新，先合成完整包
            if (!TextUtils.isEmpty(dtask.params.getParam("isDiffUpdate"))) {
                // 沿用差分升级并合成 zip路径
                PatchUtil.patch(PluginUtil.getAPKPath(dtask.fileId),
                        PluginUtil.getZipPath(dtask.fileId), dtask.getFilePath());
                // 删除差分包
                FILE.deleteFileSafe(new File(dtask.getFilePath()));
                // 合成后的zip包不存在，直接下载完整包
                if (!FILE.isExist(PluginUtil.getZipPath(dtask.fileId))) {
                    // Without a patched zip there is nothing to check, so the full package is
                    // fetched instead and this call ends.
                    PluginAutoDownloader.restartFullDownload(dtask);
                    return;
                } else {
                    // 判断合并后apk文件是否可用
                    PackageInfo pInfo = IreaderApplication
                            .getInstance()
                            .getPackageManager()
                            .getPackageArchiveInfo(
                                    PluginUtil.getZipPath(dtask.fileId),
                                    PackageManager.GET_META_DATA);
                    // The patched zip must parse as an Android package archive before its plugin
                    // metadata is read.
                    if (pInfo != null && pInfo.applicationInfo != null) {
                        double newVersion = 0.0f;
                        ZipPluginInstaller plugin = (ZipPluginInstaller) PluginFactory
                                .createPlugin(dtask.fileId);
                        PluginMeta meta = plugin.getPluginMeta();
                        if (meta != null) {
                            newVersion = meta.getVersion();
                        }
                        // 安装新版本,全量更新
                        if (newVersion >= dtask.version
                                && newVersion > defVersion
                                && newVersion > currentVersion) {
                            // Installs only if the file reaches the offered version and beats both
                            // the default and installed versions. Example: offered 3, default -1,
                            // installed 2 and a file reporting 3 passes; a file reporting 2 is
                            // deleted instead.
                            PluginInstallManager.getInstance().install(
                                    plugin, dtask);
                            loadSuccess = true;
                        } else {
                            // 删除下载的文件
                            FILE.deleteFileSafe(new File(filePath));
                        }
                    } else {
                        // 直接删除原先合成的zip
                        FILE.deleteFileSafe(new File(PluginUtil
                                .getZipPath(dtask.fileId)));
                        // zip包不能使用，直接完整包下载
                        PluginAutoDownloader.restartFullDownload(dtask);
                        return;
                    }
                }
            } else {
                // 直接下载完整包升级
                double newVersion = 0.0f;
                // Full-package path, using the same version rule. A rejected file is deleted, and
                // loadSuccess stays false, so the download is started again below unless a
                // covering version exists.
                ZipPluginInstaller plugin = (ZipPluginInstaller) PluginFactory
                        .createPlugin(dtask.fileId);
                PluginMeta meta = plugin.getPluginMeta();
                if (meta != null) {
                    newVersion = meta.getVersion();
                }
                if (newVersion >= dtask.version
                        && newVersion > defVersion
                        && newVersion > currentVersion) {
                    PluginInstallManager.getInstance()
                            .install(plugin, dtask);
                    loadSuccess = true;
                } else {
                    // 删除下载
                    FILE.deleteFileSafe(new File(filePath));
                }
            }
        }
        // 如果已经有较高版本，直接回调成功
        if (dtask.version <= currentVersion
                || dtask.version <= defVersion) {
            // Reports the installed version even when it is defVersion that covers the offer; with
            // nothing installed, the reported value is -1.
            broadcastInstalled(pid, currentVersion);
            loadSuccess = true;
        }

        // 加载失败，开始下载
        if (loadSuccess) {
            FileDownloadManager.getInstance().cancel(dtask.getFilePath(), true);
        } else {
            // 加载失败后还是要下载的
            // 开始下载
            FileDownloadManager.getInstance().start(dtask.mDownloadInfo.filePath);
        }
    }

    // 是否需要升级下载
    public boolean isUpToDate(String pid, double version) {
        // A plugin with no cached version is never up to date.
        Double dobule = pluginVersions.get(pid);
        return dobule != null && dobule >= version;
    }

    /** 请求插件信息，必要时下载安装. **/
    public void requestPlugin(String pid, Double version,
                              boolean forceUpdate) {
        if (StringUtils2.isEmpty(pid)) {
            // 插件id不能为空
            return;
        }
        // The cache is filled from installed plugins only when it is empty. Later changes reach it
        // through PluginInstallReceiver or clearPendingPlugin.
        if (pluginVersions.size() == 0) {
            loadInstalledVersions();
        }
        // 判断当前插件是否存在
        Double currentVersion = pluginVersions.get(pid);
        // Returns early only when the installed version is strictly higher, so installed 2.0 with
        // requested 2.0 still proceeds. The broadcast reports the requested version, not the
        // installed one.
        if (!forceUpdate && currentVersion != null
                && currentVersion > version) {
            broadcastInstalled(pid, version);
            return;
        }
        // 判断下载任务，安装升级
        if (downloadTasks.containsKey(pid)) {
            handleDownloaded(pid);
            return;
        }
        // 已在请求中，等待
        if (pendingIds.contains(pid)) {
            return;
        }
        // 发送请求
        pendingIds.add(pid);
        // The id stays pending until PluginDownloadCallback or clearPendingPlugin removes it.
        // Requests arriving in between return without doing anything.
        HttpJsonChannel<DownloadTask> task = new PluginInfoTask(this);
        task.setCallback(new PluginDownloadCallback(this, pid, version));
        int isRefresh = 1;
        // The installed version is truncated to an int for plugin_version, so 2.5 is sent as 2.
        String url = new StringBuilder(URL.URL_CLIENT_PLUGIN).append("?plugin_id=").append(pid)
                .append("&plugin_version=").append((int) PluginManager.getPluginVersion(pid))
                .append("&refresh=").append(isRefresh)
                .append("&package=").append(APP.getPackageName()).toString();
        task.request(URL.appendURLParam(url));
    }

    /**
     * Returns 1.0 for any id; pid is not consulted.
     */
    public double getDefaultVersion(String pid) {
        double version = 1.0;
        return version;
    }

    /**
     * installReceiver is registered for this action, so each such broadcast also pins the id's
     * cached version to INSTALLED_VERSION and drops its download task.
     */
    void broadcastInstalled(String id, double version) {
        Intent i = new Intent("action_plugin_install");
        i.putExtra("pluginId", id);
        i.putExtra("pluginVersion", version);
        i.putExtra("actionSuccess", true);
        ActionManager.sendBroadcast(i);
    }

    /**
     * Resets the cached version to the installed state, clears pending and task entries, and
     * reports failure. Unlike the other failure broadcasts, it carries no noPlugin extra.
     */
    public void clearPendingPlugin(String pid) {
        pluginVersions.put(pid, PluginManager.getPluginVersion(pid));
        pendingIds.remove(pid);
        downloadTasks.remove(pid);
        Intent i = new Intent("action_plugin_info");
        i.putExtra("actionSuccess", false);
        i.putExtra("pluginId", pid);
        ActionManager.sendBroadcast(i);
    }

    /**
     * Maps one server entry to a plugin DownloadTask. The plugin id comes from type, and version
     * must parse as a double, since Double.valueOf throws NumberFormatException for a missing or
     * empty value. When diffUrl is present, the diff is saved to the diff path, with the full URL
     * kept as updateURL and isDiffUpdate set so that handleDownloaded patches it. Otherwise the
     * full zip goes to the zip path.
     */
    DownloadTask parseDownloadTask(JSONObject obj) {
        String id = obj.optString("type");
        String v = obj.optString("version");
        String type = obj.optString("downloadType", "1");
        String url = obj.optString("downloadUrl", "");
        FileDownloadParams params = new FileDownloadParams();
        params.putParam("downloadtype", type);
        String savePath = PluginUtil.getZipPath(id);
        // 如果差分zip.url不等于空，则下载差分包
        String diffURL = obj.optString("diffUrl", "");
        if (!TextUtils.isEmpty(diffURL)) {
            // 保存完整包地址
            params.putParam("updateURL", url);
            // 差分更新方式，保存为差分包
            url = diffURL;
            savePath = PluginUtil.getDiffZipPath(id);
            // 表明是差分更新
            params.putParam("isDiffUpdate", "true");
        }
        // 创建好文件夹防止崩溃
        FILE.createDir(PluginUtil.getPlugDir(id));
        DownloadTask task = new DownloadTask(
                8,
                savePath, 0, url, "", id, "", "", "",
                "", Double.valueOf(v), "", true, params);
        task.isPlugin = true;
        return task;
    }
}
