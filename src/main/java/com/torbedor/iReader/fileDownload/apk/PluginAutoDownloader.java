/*
 * Turns server JSON lists and stored records into downloads for plugins, APK packages and books,
 * all held in the shared FileDownloadManager task list keyed by file path. The parse methods build
 * DownloadTask objects and add them, then call a start pass (checkAutoUpdatePlugins,
 * resumeAutoDownloads or startAutoDownload). That pass selects tasks by type code and decides per
 * task whether to install, cancel or call startDownload, usually skipping tasks in status 1.
 * Starting is gated on network type 3 or free-traffic diffs, and on free storage, with sizes read
 * by parseSizeMb. Plugin archives are verified, patched from a diff when flagged, and installed,
 * falling back to a full download when patching fails.
 */
package com.torbedor.iReader.fileDownload.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Plugin;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.fileDownload.DownloadListLoader;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadParams;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.ZipPluginInstaller;
import com.torbedor.iReader.plugin.PluginInstallManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import plugin.PluginMeta;
import unnamed.VoiceCacheUtil;
import unnamed.DownloadUtils;
import unnamed.FreeLimitManager;
import unnamed.ChapterOrderDispatcher;

public class PluginAutoDownloader {

    /**
     * Size threshold in MB for prepareDownload: on a network type other than 3, a task that is not
     * in status 1 and exceeds this gets a confirmation dialog instead of starting. For example,
     * 25M asks first, while 8M starts at once.
     */
    public static final int WIFI_CONFIRM_SIZE_MB = 10;

    /**
     * Raised to true by startListDownloads just before it starts a type 1 or 7 download; this
     * class never sets it back to false.
     */
    public static boolean autoDownloading;

    /**
     * Entry point for a raw list; the unchecked list is passed straight to startListDownloads,
     * which reads its elements as DownloadTask.
     */
    public static void startDownloads(ArrayList listBean) {
        PluginAutoDownloader.startListDownloads(listBean);
    }

    /**
     * Queues a task without force, so prepareDownload still runs its installed-app check before
     * downloading.
     */
    public static final synchronized void addDownloadTask(Context context, DownloadTask bookItems) {
        prepareDownload(context, bookItems, false);
    }

    /**
     * Walks each type 8 task, the kind parseAutoUpdatePlugins and restartFullDownload register.
     * Each task is either installed from a downloaded archive, cancelled because its version is no
     * newer than the installed or bundled one, or started. restartFullDownload re-enters this
     * method, so a failing diff starts a nested pass.
     */
    public static final void checkAutoUpdatePlugins() {
        ArrayList<DownloadTask> beans = (ArrayList<DownloadTask>) FileDownloadManager.getInstance()
                .getFileAutoDownloadPropertys(8);

        // A null list gives size 0, so the loop is skipped; the context check still returns before
        // it when there is no app context.
        int size = beans != null ? beans.size() : 0;

        if (APP.getAppContext() == null) {
            return;
        }

        for (int i = 0; i < size; i++) {

            DownloadTask apkDownloadBean = beans.get(i);

            String fileName = apkDownloadBean.getFilePath();
            // -1 stands for no installed copy and no bundled version, so any real version compares
            // greater.
            Double curPV = -1.0;
            Double defaultVersion = -1.0;

            if (PluginManager.getInstalledPlugin().containsKey(apkDownloadBean.fileId)) {
                curPV = PluginManager.getInstalledPlugin().get(apkDownloadBean.fileId).getVersion();
            }

            if (PluginManager.getDefaultPlugin().containsKey(apkDownloadBean.fileId)) {
                defaultVersion = PluginManager.getDefaultPlugin().get(apkDownloadBean.fileId);
            }

            boolean complete = false;

            // A non-empty isDiffUpdate param means the file at getFilePath is a diff, not a whole
            // archive.
            if (!TextUtils.isEmpty(apkDownloadBean.params.getParam("isDiffUpdate"))) {
                // Patches the installed APK with the downloaded diff to write the full zip at the
                // plugin's zip path; the diff is deleted once used.
                if (FILE.isExist(fileName)) {
                    // 1.开始合并
                    PatchUtil.patch(PluginUtil.getAPKPath(apkDownloadBean.fileId),
                            PluginUtil.getZipPath(apkDownloadBean.fileId), fileName);
                    // 文件已经用完删除掉即可
                    FILE.deleteFileSafe(new File(apkDownloadBean.getFilePath()));
                    // No zip after patching means the merge failed. The return also ends this
                    // pass, and restartFullDownload re-runs this method, which handles the
                    // remaining tasks.
                    if (!FILE.isExist(PluginUtil.getZipPath(apkDownloadBean.fileId))) {
                        restartFullDownload(apkDownloadBean);
                        return;
                    }

                    // 校验一下完整性
                    PackageInfo info = IreaderApplication.getInstance().getPackageManager()
                            .getPackageArchiveInfo(PluginUtil.getZipPath(apkDownloadBean.fileId),
                                    PackageManager.GET_META_DATA);
                    // A null result from getPackageArchiveInfo, or one without applicationInfo,
                    // means the merged zip is not a readable package. The zip is discarded and a
                    // full download is queued.
                    if (info == null || info.applicationInfo == null) {
                        FILE.deleteFileSafe(new File(PluginUtil.getZipPath(apkDownloadBean.fileId)));
                        restartFullDownload(apkDownloadBean);
                        return;
                    }

                    ZipPluginInstaller feePlugin = (ZipPluginInstaller) PluginFactory
                            .createPlugin(apkDownloadBean.fileId);
                    PluginMeta pluginInfo = feePlugin.getPluginMeta();

                    // Installs only if the archive's own version reaches the task version and
                    // beats both the bundled and installed versions. For a task at 2.1 with 2.0
                    // installed, an archive at 2.1 is installed, while an archive at 2.0 is
                    // deleted.
                    if (pluginInfo != null && pluginInfo.getVersion() >= apkDownloadBean.version &&
                            pluginInfo.getVersion() > defaultVersion &&
                            pluginInfo.getVersion() > curPV) {
                        // 下载成功安装apk数据
                        PluginInstallManager.getInstance().install(feePlugin, apkDownloadBean);
                        complete = true;
                    } else {
                        FILE.deleteFileSafe(new File(fileName));
                    }
                }
            } else {

                // Full-download branch: the file at the task path is itself the archive to check.
                if (FILE.isExist(fileName)) {
                    ZipPluginInstaller feePlugin = (ZipPluginInstaller) PluginFactory
                            .createPlugin(apkDownloadBean.fileId);
                    PluginMeta pluginInfo = feePlugin.getPluginMeta();

                    if (pluginInfo != null && pluginInfo.getVersion() >= apkDownloadBean.version &&
                            pluginInfo.getVersion() > defaultVersion &&
                            pluginInfo.getVersion() > curPV) {
                        // 下载成功安装apk数据
                        PluginInstallManager.getInstance().install(feePlugin, apkDownloadBean);
                        complete = true;
                    } else {
                        FILE.deleteFileSafe(new File(fileName));
                    }
                }
            }

            // Even without an install, a task whose version is not above the installed or bundled
            // one has nothing to deliver; for example, task 3.0 with 3.0 installed counts as
            // complete.
            if (apkDownloadBean.version <= curPV || apkDownloadBean.version <= defaultVersion) {
                complete = true;
            }

            // Complete tasks are cancelled with true. Others are started unless already in status
            // 1, so a running download is not restarted.
            if (complete) {
                FileDownloadManager.getInstance().cancel(apkDownloadBean.getFilePath(), true);
            } else {
                if (apkDownloadBean.mDownloadInfo.status != 1) {
                    startDownload(fileName);
                }
            }
        }
    }

    public static void resumeDownload(String filePath) {
        PluginAutoDownloader.startDownload(filePath);
    }

    /**
     * Requests list kind 1 through DownloadListLoader; FontListCallback receives the reply.
     */
    public static void startDefaultAutoDownload() {
        final FontListCallback fontListCallback = new FontListCallback();
        DownloadListLoader mStoreTask = new DownloadListLoader(fontListCallback);
        mStoreTask.request(1, true);
    }

    /**
     * Converts size text to megabytes by its suffix, ignoring case: "12M" or "12mb" gives 12, and
     * "512k" or "512KB" gives 0.5. Empty text or any other suffix gives 0. "mb" is not taken by
     * the "m" test because it ends in "b". A non-numeric body throws NumberFormatException, which
     * getSizeMb turns into 0.
     */
    public static double parseSizeMb(String sizeStr) {
        if (StringUtils2.isEmpty(sizeStr)) {
            return 0;
        }

        sizeStr = sizeStr.toLowerCase();
        if (sizeStr.endsWith("m")) {
            sizeStr = sizeStr.substring(0, sizeStr.length() - 1);
            return Double.parseDouble(sizeStr);
        } else if (sizeStr.endsWith("mb")) {
            sizeStr = sizeStr.substring(0, sizeStr.length() - 2);
            return Double.parseDouble(sizeStr);
        } else if (sizeStr.endsWith("k")) {
            sizeStr = sizeStr.substring(0, sizeStr.length() - 1);
            return Double.parseDouble(sizeStr) / 1024;
        } else if (sizeStr.endsWith("kb")) {
            sizeStr = sizeStr.substring(0, sizeStr.length() - 2);
            return Double.parseDouble(sizeStr) / 1024;
        }
        return 0;
    }

    /**
     * Works as a pause/resume toggle: a registered task in status 1 is paused, and anything else
     * goes through addDownloadTask.
     */
    public static final synchronized void toggleDownload(Context context, DownloadTask bookItems) {
        if (bookItems == null) {
            return;
        }
        String filePath = bookItems.getFilePath();
        DownloadTask property = FileDownloadManager.getInstance().getProperty(filePath);
        if (property != null && property.mDownloadInfo.status == 1) {
            FileDownloadManager.getInstance().pause(filePath);
        } else {
            addDownloadTask(context, bookItems);
        }
    }

    /**
     * True only when the auto-download-font setting is on, the app context exists and the network
     * type is 3.
     */
    public static boolean isAutoDownloadFontEnabled() {
        if (!ConfigMgr.getInstance().getGeneralConfig().mAutoDownloadFont) {
            return false;
        }

        if (APP.getAppContext() == null) {
            return false;
        }
        int deviceType = Device.getNetworkType();
        if (deviceType == 3) {
            return true;
        } else {
            return false;
        }
    }

    /*
    * 解析元数据数据
    */
    public static final void parseAutoUpdatePlugins(String str) {
        // 解析
        try {
            if (StringUtils2.isEmpty(str)) {
                return;
            }
            // Expects a JSON array of objects with type (used as the plugin id), version,
            // downloadType, downloadUrl and an optional diffUrl. A parse error, or a version that
            // Double.valueOf cannot read, lands in the catch. That drops the remaining entries and
            // the final checkAutoUpdatePlugins call.
            JSONArray jsonArray = new JSONArray(str);
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String pluginID = jsonObject.optString("type", "");
                String version = jsonObject.optString("version", "");
                String downloadType = jsonObject.optString("downloadType", "");
                String downloadUrl = jsonObject.optString("downloadUrl", "");

                // 先做一下比对已经装了的插件
                ConcurrentHashMap<String, PluginMeta> installedPlugins = PluginManager
                        .getInstalledPlugin();
                HashMap<String, Double> defaultPlugins = PluginManager.getDefaultPlugin();
                // 插件以及安装就不用下载了
                if ((installedPlugins != null && installedPlugins.get(pluginID) != null
                        && installedPlugins.get(pluginID).getVersion() >= Double.valueOf(version)) ||
                        (defaultPlugins != null && defaultPlugins.get(pluginID) != null
                                && defaultPlugins.get(pluginID) >= Double.valueOf(version))) {
                    continue;
                }
                FileDownloadParams apkDownloadParams = new FileDownloadParams();
                apkDownloadParams.putParam("downloadtype", downloadType);

                String fileName = PluginUtil.getZipPath(pluginID);
                String diffUrl = jsonObject.optString("diffUrl", "");

                // With a diffUrl, the task downloads the diff to the diff zip path and keeps the
                // full downloadUrl under updateURL, which restartFullDownload uses if patching
                // fails. Without one, diffUrl is reused to carry downloadUrl, so the constructor
                // below takes a single URL variable.
                if (!TextUtils.isEmpty(diffUrl)) {
                    apkDownloadParams.putParam("updateURL", downloadUrl);
                    fileName = PluginUtil.getDiffZipPath(pluginID);
                    apkDownloadParams.putParam("isDiffUpdate", "true");
                } else {
                    diffUrl = downloadUrl;
                }

                // The plugin directory must exist before the task writes into it.
                FILE.createDir(PluginUtil.getPlugDir(pluginID));

                // Type 8 is what checkAutoUpdatePlugins selects; the version is stored as a double
                // for the comparisons there.
                DownloadTask downloadTask = new DownloadTask(8,
                        fileName, 0, diffUrl, "", pluginID, "", "", "", "",
                        Double.valueOf(version), "", true, apkDownloadParams);
                downloadTask.autoDownload = true;
                FileDownloadManager.getInstance().add(downloadTask);
            }

            // Processes the tasks just queued, installing, cancelling or starting each one.
            checkAutoUpdatePlugins();

        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless the app context exists and a task is registered for this path. It starts
     * the download by the registered task's own path, then passes the task to
     * startPluginDownloadIfNeeded.
     */
    public static void startDownload(String filePath) {
        Context conext = APP.getAppContext();
        DownloadTask property = FileDownloadManager.getInstance().getProperty(filePath);
        if (conext != null && property != null) {
            FileDownloadManager.getInstance().start(property.mDownloadInfo.filePath);
            startPluginDownloadIfNeeded(property);
        }
    }

    /**
     * Checks run in this order. A null task or params shows a failure toast. An existing file is
     * installed instead of downloaded. A running task is only re-added as user-started. Otherwise,
     * unless forced, an installed or openable app can cut the flow short. Only after that is the
     * task added, and network, storage and size decide whether it starts, asks first or stops.
     */
    public static final synchronized void prepareDownload(Context context, DownloadTask bookItems,
                                                          boolean force) {
        if (bookItems == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }

        if (bookItems.params == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }

        if (FILE.isExist(bookItems.mDownloadInfo.filePath)) {
            ActivityUtil.installApk(context, bookItems.mDownloadInfo.filePath);
            return;
        }

        String packForType = bookItems.params.getApkPackageName();
        DownloadTask property = FileDownloadManager.getInstance().getProperty(bookItems.getFilePath());
        // 任务已经存在
        if (property != null && property.mDownloadInfo.status == 1) {
            property.autoDownload = false;
            FileDownloadManager.getInstance().add(property);
            return;
        } else {
            boolean isInstall = false;
            // Only new tasks, or those in status 4, get the installed-app check, and force skips
            // it entirely.
            if ((property == null || (property != null
                    && property.mDownloadInfo.status == 4)) && !force) {
                isInstall = true;
            }
            // 添加前检查是否安装和未下载如果已经安装并且取消
            if (isInstall) {
                // An app installed at this version code makes the stored record get cancelled with
                // true; execution then continues to the add below.
                if (ActivityUtil.isInstalled(context, packForType, bookItems.params.getVersionCode())) {
                    FileDownloadManager.getInstance().cancel(bookItems.mDownloadInfo.filePath, true);
                } else {
                    // 安装了就启动 不在进行下载
                    if (ActivityUtil.openInstalledApp(context, packForType, bookItems.params.getVersionCode())) {
                        APP.showToast(R.string.txt_tip_have_install);
                        return;
                    }
                }
            }
        }

        // 任务没有存在
        // 给个提示 正在添加到下载列表
        if (property == null && !bookItems.autoDownload) {
            APP.showToast(bookItems.name + " " + context.getString(R.string.market_add_task));
        }

        // 1.添加先在下载列表
        FileDownloadManager.getInstance().add(bookItems);

        int deviceType = Device.getNetType();
        // Net type -1 shows the network error; the task stays in the list unstarted.
        if (deviceType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        double sizeMb = getSizeMb(bookItems);

        // Uses the parsed size, which is 0 when the size text is missing or unreadable, so such
        // tasks pass whenever more than 0 MB is free.
        if (!hasEnoughStorage(sizeMb)) {
            APP.showDialog_OK(APP.getString(R.string.no_storage),
                    APP.getString(R.string.storage_not_min_freeSpcae), null, null);
            return;
        }

        // On a network type other than 3, a task over WIFI_CONFIRM_SIZE_MB that is not already
        // running asks first. ApkFooterListener receives the file path to act on the choice.
        if (deviceType != 3
                && sizeMb > WIFI_CONFIRM_SIZE_MB && bookItems.mDownloadInfo.status != 1) {
            APP.showDialog(APP.getString(R.string.download),
                    APP.getString(R.string.apk_download_tips), R.array.apk_download_wifi_tips,
                    new ApkFooterListener(),
                    bookItems.mDownloadInfo.filePath);
            return;
        } else {
            startDownload(bookItems.mDownloadInfo.filePath);
        }
    }

    /**
     * Starts each type 9 task whose file is still missing and whose status is not 1;
     * parseBookDownloads registers tasks of this type.
     */
    public static void resumeAutoDownloads() {
        ArrayList<DownloadTask>
                beans =
                (ArrayList<DownloadTask>) FileDownloadManager.getInstance()
                        .getFileAutoDownloadPropertys(9);
        int size = beans == null ? 0 : beans.size();

        if (APP.getAppContext() == null) {
            return;
        }

        for (int i = 0; i < size; i++) {
            DownloadTask apkDownloadBean = beans.get(i);
            String fileName = apkDownloadBean.getFilePath();
            if (!FILE.isExist(fileName) && apkDownloadBean.mDownloadInfo.status != 1) {
                startDownload(fileName);
            }
        }
    }

    /**
     * First settles the plugin tasks and resumes the type 9 tasks. It then handles type 6 tasks in
     * two passes: the first sums the sizes of tasks allowed on the current network and pauses
     * running ones that are not allowed; the second starts the allowed ones once free space covers
     * the sum.
     */
    public static final void startAutoDownload() {
        LOG.I("LOG", "startAutoDownload startAutoDownload");
        PluginAutoDownloader.checkAutoUpdatePlugins();
        PluginAutoDownloader.resumeAutoDownloads();

        ArrayList<DownloadTask>
                beans =
                (ArrayList<DownloadTask>) FileDownloadManager.getInstance()
                        .getFileAutoDownloadPropertys(6);
        int size = beans == null ? 0 : beans.size();

        int deviceType = Device.getNetworkType();
        // The sum starts at -1 and stays there when nothing is counted or every size parses to 0,
        // and that blocks the start pass below. For example, sizes 5 and 3.2 give 7.2, and ceil
        // asks StorageUtil for 8.
        double totalMb = -1;
        for (int i = 0; i < size; i++) {
            DownloadTask apkDownloadBean = beans.get(i);
            // A task is allowed when it is a free-traffic .diff download, or, for any task, when
            // the network type is 3.
            if ((apkDownloadBean.params != null && apkDownloadBean.params.isFreeTraffic()
                    && apkDownloadBean.getFilePath().endsWith(".diff"))
                    || deviceType == 3) {
                totalMb += getSizeMb(apkDownloadBean);
            } else {
                if (apkDownloadBean.mDownloadInfo.status == 1) {
                    // 去掉非免流量的状态
                    FileDownloadManager.getInstance().pause(apkDownloadBean.getFilePath());
                }
            }
        }

        boolean hasEnough = StorageUtil.hasEnoughSpace((long) Math.ceil(totalMb));
        if (totalMb != -1 && hasEnough) {

            Context context = APP.getAppContext();
            if (context == null) {
                return;
            }

            for (int i = 0; i < size; i++) {
                DownloadTask apkDownloadBean = beans.get(i);
                String fileName = apkDownloadBean.getFilePath();
                // 文件存在 不管
                if (!FILE.isExist(fileName) && ((apkDownloadBean.params.isFreeTraffic()
                        && fileName.endsWith(".diff")) || deviceType == 3)) {
                    if (apkDownloadBean.mDownloadInfo.status != 1) {
                        // For a diff such as x.apk.diff, an existing x.apk means the target is
                        // already built, so no diff download is started.
                        if (fileName != null && fileName.endsWith(".diff")) {
                            String targetName = fileName.substring(0, fileName.lastIndexOf(".diff"));
                            if (FILE.isExist(targetName)) {
                                continue;
                            }
                        }
                        // Skips the task when its package is already installed at the task's
                        // version code.
                        if (!ActivityUtil.isApkInstalled(context, apkDownloadBean.params.getApkPackageName(),
                                apkDownloadBean.params.getVersionCode())) {
                            PluginAutoDownloader.startDownload(fileName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only user-started plugin tasks trigger Plugin.startDownload with the current activity;
     * auto-downloaded tasks do not.
     */
    public static void startPluginDownloadIfNeeded(DownloadTask apkDownloadBean) {
        if (apkDownloadBean != null) {
            FileDownloadParams params = apkDownloadBean.params;
            if (params != null && params.isPlugin() && !apkDownloadBean.autoDownload) {
                Plugin.startDownload(APP.getCurrActivity(), null);
            }
        }
    }

    /**
     * Registers book downloads from a JSON array. Entries with no bookCatalog and bookType 2, 26
     * or 27 get a task keyed to the bookshelf. Entries whose catalog has bookType 1 get a
     * serialized-epub task plus a chapter-pack order. Everything else falls through to a plain
     * file download under the book directory. All of these are type 9 tasks, started by
     * resumeAutoDownloads at the end; any exception is logged and ends the loop.
     */
    public static void parseBookDownloads(String str) {
        try {
            if (StringUtils2.isEmpty(str)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(str);
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int bId = jsonObject.optInt("bid");
                String fileName = jsonObject.optString("fileName");
                String bookName = jsonObject.optString("bookName");
                String downLoadUrl = jsonObject.optString("url");
                jsonObject.optString("feeUnit");
                int bookTag = jsonObject.optInt("bookTag");
                jsonObject.optInt("bookFrom");
                long limitFreeTime = jsonObject.optLong("limitFreeTime");
                String bookCatalog = jsonObject.optString("bookCatalog");
                // An empty bookCatalog selects the bookshelf-type branch; a non-empty one is
                // parsed as a BookCatalog.
                boolean noCache = StringUtils2.isEmpty(bookCatalog);

                if (noCache) {
                    int bookType = jsonObject.optInt("bookType", -1);
                    if (2 == bookType
                            || 26 == bookType
                            || 27 == bookType) {

                        // Books already on the shelf are skipped; type 2 is looked up by id only,
                        // while 26 and 27 are looked up by type and id.
                        if (2 == bookType ? PluginRely.isExistInBookshelf(bId)
                                : PluginRely.isExistInBookshelf(bookType, bId)) {
                            continue;
                        }
                        String bookId = String.valueOf(bId);
                        String fullPath = null;
                        if (2 == bookType) {
                            // Type 2 uses the paint path with chapter -1; the other types use the
                            // album info path from their type's DownloadManager paths.
                            fullPath = PATH.getPaintPath(bookId, String.valueOf(-1));
                        } else {
                            fullPath = DownloadManager.getInstance().getPaths(bookType).getAlbumInfoPath(bookId);
                        }
                        // This task carries no params and is not marked autoDownload.
                        DownloadTask downloadTask = new DownloadTask(
                                9,
                                fullPath, 0, downLoadUrl, "",
                                bookId, "", "", "", "", 0, "", true, null);
                        downloadTask.autoDownload = false;
                        FileDownloadManager.getInstance().add(downloadTask);

                        // 插入到更新数据库状态表
                        if (2 == bookType) {
                            CartoonBookParser.insertUpdateState(bookId, -1,
                                    1, bookName, 2, false,
                                    "");
                        } else {
                            HashMap<String, String> extraInfo = new HashMap<>();
                            extraInfo.put("albumId", bookId);
                            extraInfo.put("albumName", bookName);
                            extraInfo.put("player",
                                    jsonObject.optString("player", ""));
                            extraInfo.put("bookSrc", String.valueOf(2));
                            VoiceCacheUtil.saveAlbumBook(bookType, extraInfo);
                        }
                        APP.sendEmptyMessage(3004);
                        continue;
                    }
                } else {
                    // 解析章节文件数据
                    BookCatalog bookCatalogData = JSON.parseObject(bookCatalog, BookCatalog.class);
                    if (bookCatalogData != null &&
                            bookCatalogData.bookType == 1) {
                        // bookTag 1 stores limitFreeTime as the book's expiry in FreeLimitManager.
                        if (bookTag == 1) {
                            FreeLimitManager.getInstance()
                                    .setExpiry(String.valueOf(bId), limitFreeTime);
                        }

                        String epubFileName = PATH
                                .getRealSerializedepubBookName(bookName);
                        String epubDir = PATH.getSerializedEpubBookDir(bId);
                        String epubPath = epubDir + epubFileName;
                        // Canonical-path guard: a file name that resolves outside the book's epub
                        // dir, for example through "../", skips the entry.
                        if (!isInsideDir(epubDir, epubPath)) {
                            continue;
                        }
                        if (FILE.isExist(epubPath)) {
                            continue;
                        }
                        // The epub header URL is URL_EPUB_HEADER_DOWNLOAD followed by the book id,
                        // passed through URL.appendURLParam.
                        String fullUrl =
                                URL.appendURLParam(
                                        URL.URL_EPUB_HEADER_DOWNLOAD + bId);
                        FileDownloadParams cParams = new FileDownloadParams();
                        cParams.putParam("bookId", String.valueOf(bId));
                        DownloadTask downloadTask = new DownloadTask(
                                9,
                                epubPath, 0, fullUrl, "",
                                bId + "", "", "", "", "", 0, "", true, cParams);
                        downloadTask.autoDownload = false;
                        FileDownloadManager.getInstance().add(downloadTask);

                        // The chapter pack runs from startIndex 1 to endIndex -1, uses the entry's
                        // url and fileName, and is posted with code 6 together with the parsed
                        // catalog.
                        ChapPackFeeInfo feeInfo = new ChapPackFeeInfo();
                        feeInfo.bookName = fileName;
                        feeInfo.bookId = bId;
                        feeInfo.downloadURL = downLoadUrl;
                        feeInfo.startIndex = 1;
                        feeInfo.endIndex = -1;
                        ChapterOrderDispatcher.getInstance()
                                .postChapPackDownload(
                                        bookCatalogData,
                                        6,
                                        feeInfo);
                        continue;
                    }
                }

                // 执行默认的下载
                String bookDir = PATH.getBookDir();
                String epubPath = bookDir + fileName;
                if (!isInsideDir(bookDir, epubPath)) {
                    continue;
                }
                if (FILE.isExist(epubPath)) {
                    continue;
                }

                FileDownloadParams cParams = new FileDownloadParams();
                cParams.putParam("bookId", String.valueOf(bId));
                DownloadTask downloadTask = new DownloadTask(
                        9,
                        epubPath, 0, downLoadUrl, "",
                        bId + "", "", "", "", "", 0, "", true, cParams);
                downloadTask.autoDownload = true;
                FileDownloadManager.getInstance().add(downloadTask);
            }
            // 启动下载
            resumeAutoDownloads();
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /*
     * 解析 AutoDownSchedule
     */
    public static final void parseAutoDownloadSchedule(String str) {
        // 执行数据解析
        try {
            LOG.I("LOG", "onParserAutoDownload:" + str);
            if (StringUtils2.isEmpty(str)) {
                return;
            }

            // Each entry may carry a time window: with autoDswitch 1 (the default) and a non-empty
            // startTime, entries whose window does not contain the current time are skipped.
            // Exceptions are swallowed, which drops the rest of the list and the startAutoDownload
            // call.
            JSONArray jsonArray = new JSONArray(str);
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String startTime = jsonObject.optString("startTime", "");
                String endTime = jsonObject.optString("endTime", "");
                int autoDswitch = jsonObject.optInt("autoDswitch", 1);
                if (autoDswitch == 1
                        && !startTime.equalsIgnoreCase("")
                        && !startTime.equalsIgnoreCase("")) {
                    long start = DATE.getDateLong(startTime);
                    long end = DATE.getDateLong(endTime);
                    long current = System.currentTimeMillis();
                    if (current < start || current > end) {
                        continue;
                    }
                }
                JSONObject appData = jsonObject.optJSONObject("AppData");
                // DownloadUtils.parseApkInfo builds the task from AppData and Url.
                DownloadTask params =
                        DownloadUtils
                                .parseApkInfo(appData, jsonObject.optString("Url",
                                        ""));
                params.autoDownload = autoDswitch == 1;
                // 非自动启动时只更新已存在的任务
                if ((!params.autoDownload && FileDownloadManager.getInstance()
                        .getProperty(params.getFilePath()) != null) || params.autoDownload) {
                    FileDownloadManager.getInstance().add(params);
                }
            }

            // Checks the plugins, resumes the type 9 tasks, and starts the eligible type 6 tasks,
            // including those just added.
            startAutoDownload();
        } catch (Exception e) {
        }
    }

    /**
     * Marks type 1 tasks whose file already exists as status 4. Then, only on network type 3, it
     * sums the sizes of missing files, pauses running tasks whose file exists, and starts missing
     * type 1 or 7 tasks that are not in status 1 once storage covers the sum. The list holds the
     * caller's own objects, so the status change is visible to the caller.
     */
    public static void startListDownloads(
            ArrayList<DownloadTask> recordsBean) {
        ArrayList<DownloadTask>
                list =
                new ArrayList<DownloadTask>();
        int size = recordsBean == null ? 0 : recordsBean.size();
        for (int i = 0; i < size; i++) {
            DownloadTask apkDownloadBean = recordsBean.get(i);
            if (apkDownloadBean != null) {
                if (apkDownloadBean.type == 1 && FILE
                        .isExist(apkDownloadBean.getFilePath())) {
                    apkDownloadBean.mDownloadInfo.status = 4;
                }
                list.add(apkDownloadBean);
            }
        }

        int deviceType = Device.getNetworkType();
        if (deviceType != 3) {
            return;
        }
        // Same -1 starting value as in startAutoDownload: if nothing is counted, or every size is
        // 0, no download starts.
        double totalMb = -1;
        size = list.size();
        for (int i = 0; i < size; i++) {
            DownloadTask apkDownloadBean = list.get(i);
            String fileName = apkDownloadBean.getFilePath();

            if (!FILE.isExist(fileName)) {
                totalMb += getSizeMb(apkDownloadBean);
            } else {
                if (apkDownloadBean.mDownloadInfo.status == 1) {
                    // 去掉非免流量的状态
                    FileDownloadManager.getInstance().pause(apkDownloadBean.getFilePath());
                }
            }
        }

        boolean hasEnough = StorageUtil.hasEnoughSpace((long) Math.ceil(totalMb));
        if (totalMb != -1 && hasEnough) {
            for (int i = 0; i < size; i++) {
                DownloadTask apkDownloadBean = list.get(i);
                int type = apkDownloadBean.type;
                if (type == 1
                        || type == 7) {
                    String fileName = apkDownloadBean.getFilePath();
                    // 文件存在 不管
                    if (!FILE.isExist(fileName)) {
                        if (apkDownloadBean.mDownloadInfo.status != 1) {
                            autoDownloading = true;
                            startDownload(fileName);
                        }
                    }
                }
            }
        }

    }

    /**
     * If the font list has never been downloaded (KEY_FONT_LIST is false), every stored type 1
     * task is cancelled with (true, false). Then, if font auto-download is enabled, an
     * ApkInstallRunnable carrying that flag is posted to the app handler after 30 * 1000 * 6 =
     * 180,000 ms, which is three minutes.
     */
    public static final void checkFontAutoDownload() {
        boolean fontDownloaded =
                SPHelperTemp.getInstance().getBoolean("KEY_FONT_LIST", false);
        // 未下载过字体列表时 取消已有的字体下载任务
        if (!fontDownloaded) {
            ArrayList<DownloadTask>
                    beans =
                    (ArrayList<DownloadTask>) FileDownloadManager
                            .getInstance()
                            .getFileAutoDownloadPropertys(1);
            if (beans != null && beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    DownloadTask downloadTask = beans.get(i);
                    if (downloadTask != null && downloadTask.mDownloadInfo != null) {
                        FileDownloadManager.getInstance().cancel(downloadTask.mDownloadInfo.filePath, true, false);
                    }
                }
            }
        }

        if (!PluginAutoDownloader.isAutoDownloadFontEnabled()) {
            return;
        }

        IreaderApplication.getInstance().getHandler()
                .postDelayed(new ApkInstallRunnable(fontDownloaded), 30 * 1000 * 6);
    }

    /**
     * Any exception, including one from a null task or an unreadable size, yields 0 MB.
     */
    public static double getSizeMb(DownloadTask bookItems) {
        try {
            return parseSizeMb(bookItems.fileSize);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fallback after a failed patch. The diff task is cancelled and isDiffUpdate is removed from
     * its params. A new type 8 task then downloads the full archive from updateURL to the zip
     * path, keeping the version and reusing the same params object. Because the flag is gone from
     * those shared params, the re-run of checkAutoUpdatePlugins sends this plugin through the
     * full-download branch.
     */
    public static void restartFullDownload(DownloadTask downloadTask) {
        FileDownloadManager.getInstance().cancel(downloadTask.getFilePath(), true);
        downloadTask.params
                .removeParam("isDiffUpdate");
        // 增量更新失败 重新全量
        DownloadTask downloadRecordBean = new DownloadTask(8,
                PluginUtil.getZipPath(downloadTask.fileId), 0,
                downloadTask.params.getParam("updateURL"), "",
                downloadTask.fileId, "", "", "", "", downloadTask.version, "", true,
                downloadTask.params);
        downloadRecordBean.autoDownload = true;
        FileDownloadManager.getInstance().add(downloadRecordBean);
        checkAutoUpdatePlugins();
    }

    /**
     * Without hasValidDev, list kind 1 is always requested. With it, stored type 1 tasks are
     * restarted if any exist, and otherwise the list is requested. Type 7 tasks are then restarted
     * if stored; if none are stored, list kind 7 is requested through ApkListCallback, on network
     * type 3 only.
     */
    public static final void startAllAutoDownloads(boolean hasValidDev) {
        if (!hasValidDev) {
            startDefaultAutoDownload();
        } else {
            ArrayList<DownloadTask>
                    beans =
                    (ArrayList<DownloadTask>) FileDownloadManager
                            .getInstance()
                            .getFileAutoDownloadPropertys(1);
            int size = beans == null ? 0 : beans.size();
            if (size == 0) {
                startDefaultAutoDownload();
            } else {
                startListDownloads(beans);
            }
        }

        ArrayList<DownloadTask>
                beans =
                (ArrayList<DownloadTask>) FileDownloadManager.getInstance()
                        .getFileAutoDownloadPropertys(7);
        int size = beans != null ? beans.size() : 0;
        if (size == 0) {
            int deviceType = Device.getNetworkType();
            if (deviceType != 3) {
                return;
            }

            final ApkListCallback apkRequestListener = new ApkListCallback();
            DownloadListLoader mStoreTask = new DownloadListLoader(apkRequestListener);
            mStoreTask.request(7, true);
        } else {
            startListDownloads(beans);
        }
    }

    /**
     * Verifies the input {@code sizeMb} is less than the available storage size
     *
     * @param sizeMb
     *            in mbytes
     * @return true if the files fit, false otherwise
     */
    public static boolean hasEnoughStorage(double sizeMb) {
        // The comparison is strictly greater: 50 MB free for 50 MB needed returns false.
        return StorageUtil.getAvailableSizeMb() > sizeMb;
    }

    /**
     * Both paths are made canonical, which resolves "." and ".." and symbolic links. A separator
     * is appended to the base, so /books2/x does not pass as inside /books. A null base is treated
     * as an empty path, and an IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
