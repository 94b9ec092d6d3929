/*
 * Downloads an update APK when an update event arrives and reports the outcome through preference
 * flags and notifications. setProvider stores the UpdateInfo and starts a silent download.
 * startDownload picks a storage directory and rewrites http URLs to https. It then builds a
 * retrying request named from the version code and registers transfer callbacks. Those callbacks
 * act only on events for the current updateInfo.url and forward them to a DownloadListener2. init
 * supplies the Context that installApk uses.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

/**
 * 全局App更新管理
 */
public class AppUpdater implements ActionListener2<AppUpdater.UpdateInfo> {

    /**
     * Set by setProvider. startDownload, getApkFileName and every transfer callback read it, and
     * the callbacks compare each incoming URL with its current url.
     */
    public UpdateInfo updateInfo;
    public Context context;

    /**
     * Maps download outcomes to stored flags and notifier calls. The silent flag decides between
     * installing at once and showing a finished notice.
     */
    public final ClientUpdateManager.DownloadListener2 downloadCallback = new ClientUpdateManager.DownloadListener2() {
        @Override
        public void onDownloadStart(boolean silent) {
        }

        @Override
        public void onDownloadComplete(String file, boolean silent) {
            // After a completed download, the package is marked installable and no longer
            // downloadable.
            PreferenceStore.putBoolean("client_update_pkg_download_available", false);
            PreferenceStore.putBoolean("client_update_pkg_install_available", true);
            if (silent) //静默下载直接进行安装
                DownloadNotifier.getInstance().startInstall(file);
            else
                DownloadNotifier.getInstance().showDownloadFinished(file);
        }

        @Override
        public void onDownloadFailed(boolean silent) {
            // Failures are shown only for silent downloads. Non-silent failures produce no
            // notification here.
            if (silent)
                DownloadNotifier.getInstance().showDownloadFailed();
        }

        @Override
        public void onProgress(int percent, boolean silent) {
            // Progress is shown only for silent downloads.
            if (silent)
                DownloadNotifier.getInstance().updateProgress(percent);
        }

        @Override
        public void onDownloadCancel(boolean silent) {
            // A cancel dismisses the finished notice whether or not the download was silent.
            DownloadNotifier.getInstance().dismissFinished();
        }
    };

    @Override
    public void setProvider(ActionEvent2<UpdateInfo> event) {
        // A null event is ignored, and the previous updateInfo is kept.
        if (event == null)
            return;

        updateInfo = event.getData();
        // Every non-null update event starts a silent download with the shared callback.
        startDownload(downloadCallback, true);
    }

    @Override
    public void init(RefreshData ent, Context context) {
        // The Context is kept for installApk. Before init it is null.
        this.context = context;
    }

    public static class UpdateInfo implements ActionData {
        public int versionCode;
        public String url;
    }

    /**
     * 获取apk下载目录文件路径
     */
    public final String getDownloadDir() {
        // ctx is used only for the fallback directory under the app's private files.
        Context ctx = ContextHolder4.getCurrentContext();
        try {
            // Prefers a hidden folder on writable external storage. Any exception on that path
            // falls through to the internal fallback.
            if (FileCacheUtil.isExternalStorage()) {
                // 外部存储空间路径（Sdcard路径）
                File parent = Environment.getExternalStorageDirectory();
                if (parent != null && parent.canWrite()) {
                    String dir = parent.getAbsolutePath() + File.separator
                            + ".oppo";
                    return ensureDirectory(new File(dir + File.separator
                            + "update"));
                }
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        // Fallback example: a files dir of /data/x/files gives /data/x/files/update.
        return ensureDirectory(new File(ctx.getFilesDir(), "update"));
    }

    /**
     * Creates missing directories but returns the path even if mkdirs fails. It returns null only
     * for a null File.
     */
    public final String ensureDirectory(File path) {
        if (path != null) {
            if (!path.exists()) {
                path.mkdirs();
            }

            return path.getPath();
        }

        return null;
    }

    /**
     * 安装APK
     *
     * @param filePath APK文件绝对路径
     */
    public final void installApk(String filePath) {
        // Uses the Context stored by init.
        ApkInstaller2.install(filePath, context, false);
        DownloadNotifier.getInstance().dismissFinished();
    }

    public final void startDownload(final ClientUpdateManager.DownloadListener2 listener, final boolean silent) {
        // With no update info or an empty URL, nothing starts and no listener callback fires.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.url))
            return;
        String path = getDownloadDir();
        // An empty path aborts the download, shows a toast and reports an analytics event.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToastById(R.string.download_path_error, false);
            AnalyticsReporter.reportEvent((Context) null, "DownloadNewVersionFail_LocalPathNull");
            return;
        }
        if (updateInfo.url.startsWith("http://")) {
            updateInfo.url = "https://" + updateInfo.url.substring("http://".length());
        }
        DownloadRequestBuilder builder = new DownloadRequestBuilder();
        builder.setUrl(updateInfo.url);
        builder.setPath(path);
        builder.setName(getApkFileName());
        builder.setRetry(true);
        ArticleRecord task = builder.build();
        // Each callback checks against updateInfo.url when it fires. If setProvider has since
        // replaced updateInfo, events for the older URL are ignored.
        YDDownloadManager.companion.getInstance().addTask(task, new TransferListener() {
            @Override
            public void onStart(String url) {
                if (TextUtils.equals(url, updateInfo.url) &&
                        listener != null) {
                    listener.onDownloadStart(silent);
                }
            }

            @Override
            public void onMessage(String url, String reason) {
                if (TextUtils.equals(url, updateInfo.url) &&
                        listener != null) {
                    listener.onDownloadFailed(silent);
                }
            }

            @Override
            public void onProgress(String url, long downloadSize, long totalSize, float progress) {
                if (TextUtils.equals(url, updateInfo.url) &&
                        listener != null) {
                    // progress is scaled by 100 and truncated. For example, 0.375 becomes 37.
                    listener.onProgress((int) (progress * 100), silent);
                }
            }

            @Override
            public void onFileReady(String url, File file) {
                if (TextUtils.equals(url, updateInfo.url) &&
                        listener != null) {
                    // A ready event with a null or missing file is reported as a failure.
                    if (file != null && file.exists()) {
                        listener.onDownloadComplete(file.getAbsolutePath(), silent);
                    } else {
                        listener.onDownloadFailed(silent);
                    }
                }
            }

            @Override
            public void onStop(String url) {
                if (TextUtils.equals(url, updateInfo.url) &&
                        listener != null) {
                    listener.onDownloadCancel(silent);
                }
            }

            // Speed and byte counts are not shown; the finished file arrives in onFileReady.
            @Override
            public void onSpeedUpdate(String url, long alreadyTrans, long fileSize, float speed) {
            }

            @Override
            public void onComplete(String url, long alreadyTrans, long fileSize, float speed) {
            }
        });
    }

    /**
     * Uses the stored version code, default 0, when no update info is held. For example,
     * versionCode 512 gives "oppo_512.apk".
     */
    public final String getApkFileName() {
        int versionCode = updateInfo == null ? PreferenceStore.getInt("client_update_pkg_version_code", 0)
                : updateInfo.versionCode;

        return "oppo_" + versionCode + ".apk";
    }
}
