/*
 * A singleton downloads and installs the local app's apk, then opens the local app at the channel,
 * doc or talk the user came from. download stores the payload and installs at once if the apk file
 * already exists. Otherwise it empties the apk directory and queues a retrying download whose
 * callbacks set state and update notifications. On success, or when the file already exists,
 * attachReceiver hands the payload to an InstallReceiver. That receiver waits up to ten minutes
 * for the package-added broadcast, sends a report, and opens the target by deeplink or scheme.
 */
package unnamed;

import android.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * 处理推荐添加的本地应用
 */
public class LocalAppInstallManager {
    public static final LocalAppInstallManager INSTANCE = new LocalAppInstallManager();
    // 待下载的apk的地址
    public String url;
    /**
     * This is the payload of the latest accepted download call, used by the receiver to choose
     * what to open and for the report's widgetFrom.
     */
    public Serializable data;
    /**
     * Created lazily by attachReceiver and then reused, so its registered flag carries over
     * between downloads.
     */
    public InstallReceiver receiver;

    // 当前下载状态
    public int state = STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_FINISH = 3;

    /**
     * Returns the eagerly created INSTANCE, so all callers share url, data, state and receiver.
     */
    public static LocalAppInstallManager getInstance() {
        return INSTANCE;
    }

    /**
     * 用下载好的apk来安装本地应用
     */
    public void resumeInstall() {
        // 目标apk已下载好，则进行安装
        download(url, data);
    }

    /**
     * Opens a topic (talk) of the photo wall in the local app when the local app is missing: its
     * apk (the photo-wall download url from the diversion config) is downloaded and installed, and
     * the install receiver then opens the talk.
     */
    public void launchTalk(Activity activity, TalkInfo talkInfo) {
        // Only the null checks use activity. The talk becomes the payload, so the receiver later
        // opens it as a talk.
        if (activity == null || talkInfo == null) {
            return;
        }
        download(LocalDiversionConfig.getInstance().photoWallUrl, talkInfo);
    }

    public boolean isDownloading() {
        return state == STATE_DOWNLOADING;
    }

    /**
     * @param url  待下载apk地址
     * @param data 需要的数据(用于跳转和统计上报)
     */
    public void download(String url, Serializable data) {
        // A call made while a download runs is dropped entirely, including its payload.
        if (state == STATE_DOWNLOADING) {
            return;
        }

        // data is replaced before the path check, so it changes even when the call then returns on
        // an empty path.
        this.data = data;
        // Null when url is empty or the directory path is empty, which also makes resumeInstall a
        // no-op before any download has started.
        String apk = LocalApkPaths.localApkPathFor(url);
        // 路径无效则直接返回
        if (TextUtils.isEmpty(apk)) {
            return;
        }

        File file = new File(apk);
        // 已下载好
        if (file.exists() && file.isFile()) {
            // The receiver is registered before installing, so the package-added broadcast can be
            // caught. state is left unchanged on this path.
            attachReceiver();

            // 直接安装
            ApkInstaller2.install(apk, ContextHolder4.getContext(), true);
            return;
        }

        // 提示正在下载
        ToastUtil2.showToast(ContextHolder4.getContext(), "\u6b63\u5728\u4e3a\u60a8\u4e0b\u8f7d\u8eab\u8fb9APP");

        // state and url are set only here, and resumeInstall later reuses this url.
        state = STATE_DOWNLOADING;
        this.url = url;

        String dirName = LocalApkPaths.localApkDir();

        // 如果本地有多余的下载文件，这里进行删除防止占用空间
        File[] fileList = new File(dirName).listFiles();
        // listFiles returns null when the path is not a directory, hence the check. Every entry,
        // including leftovers from earlier attempts, is deleted.
        if (fileList != null && fileList.length > 0) {
            for (File file1 : fileList) {
                file1.delete();
            }
        }

        DownloadRequestBuilder builder = new DownloadRequestBuilder();
        builder.setUrl(this.url);
        builder.setPath(dirName);
        builder.setName(LocalApkPaths.fileNameFor(this.url));
        builder.setRetry(true);
        ArticleRecord request = builder.build();

        // 开始下载
        YDDownloadManager.Companion.getInstance().addTask(request, new TransferListenerBridge(new DownloadCallback2() {
            @Override
            public void onSuccess(String taskId, File file) {
                // A missing file counts as a failure, as in onFailure, so state leaves DOWNLOADING
                // either way.
                if (file == null || !file.exists()) {
                    state = STATE_FAILED;
                    DownloadNotification.getInstance().showFailed();
                    return;
                }

                // FINISH, like FAILED, lets the next download call proceed.
                state = STATE_FINISH;
                // 下载完成后注册安装成功广播
                attachReceiver();
                // 显示下载完成通知
                DownloadNotification.getInstance().showFinished(file.getPath());

                // 来自文章或者频道的统计
                OnlineUserActionReport report = new OnlineUserActionReport();
                report.action = 20;
                report.type = 9;
                report.widgetName = "download_app";
                report.status = "1";
                // This reads the method's data argument, not the field, so the report names the
                // payload this download started with.
                report.widgetFrom = widgetNameFor(data);
                ActionLogger.Entry entry = ActionLogger.create(17);
                entry.withReport(report);
                entry.send();
            }

            @Override
            public void onFailure(String taskId, String error) {
                state = STATE_FAILED;

                DownloadNotification.getInstance().showFailed();
            }

            @Override
            public void onCancel(String taskId) {

            }

            @Override
            public void onStart(String taskId, long downloadSize, long totalSize, float percent) {
                // 取消下载过程的通知
                DownloadNotification.getInstance().cancel();
            }

            @Override
            public void onProgress(String taskId, long downloadSize, long totalSize, float percent) {
                // 进度通知提示
                DownloadNotification.getInstance().updateProgress((int) (percent * 100));
            }
        }));
    }

    /**
     * Maps the payload type to the report's widgetFrom value. null or any other type yields an
     * empty string.
     */
    public static String widgetNameFor(Serializable data) {
        if (data instanceof Channel) {
            return "local_channel";
        } else if (data instanceof Card) {
            return "local_doc";
        } else if (data instanceof TalkInfo) {
            return "photo wall";
        }

        return "";
    }

    // just a name space
    public static class LocalApkPaths {
        /**
         * Only for urls ending in apk is the last path segment used; for example, a path ending in
         * app.apk gives app.apk. A missing segment, a segment containing a slash or backslash, or
         * "." or ".." falls back to local.apk, keeping the name inside the directory. url must be
         * non-null.
         */
        public static String fileNameFor(String url) {
            if (url.endsWith("apk")) {
                String name = Uri.parse(url).getLastPathSegment();
                if (name == null || name.contains("/") || name.contains("\\")
                        || ".".equals(name) || "..".equals(name)) {
                    return "local.apk";
                }
                return name;
            } else {
                return "local.apk";
            }
        }

        @Nullable
        public static String localApkPathFor(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            String dir = localApkDir();
            if (TextUtils.isEmpty(dir)) {
                return null;
            }

            return dir + File.separator + fileNameFor(url);
        }

        public static String localApkDir() {
            // The directory is localapk under the current context's internal files dir, and it is
            // created on demand.
            return ensureDir(new File(ContextHolder4.getCurrentContext().getFilesDir(), "localapk"));
        }

        public static String ensureDir(File dir) {
            if (dir == null) {
                return null;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The path is returned whether or not the directory already existed.
            return dir.getPath();
        }
    }

    /**
     * setPayload runs before register, so onReceive acts on the latest data. register restarts the
     * ten-minute window even when the receiver is already registered.
     */
    public final void attachReceiver() {
        if (receiver == null) {
            receiver = new InstallReceiver();
        }

        receiver.setPayload(data);
        receiver.register();
    }

    // 监听应用安装成功的广播
    public static class InstallReceiver extends BroadcastReceiver {
        /**
         * Guards register and unregister, so the receiver is added to or removed from the context
         * at most once per cycle.
         */
        public boolean registered;
        public Serializable data;
        // 开始监听的时间，超过10分钟后不再处理
        public long startTime;

        public void setPayload(Serializable data) {
            this.data = data;
        }

        public void unregister() {
            if (!registered) {
                return;
            }

            registered = false;
            BroadcastHelper.unregisterReceiver2(ContextHolder4.getContext(), this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 监听超过10分钟了
            if (System.currentTimeMillis() - startTime > 10 * 60 * 1000) {
                this.unregister();
                return;
            }

            if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                return;
            }

            // A package broadcast carries a package: uri whose scheme-specific part is the package
            // name.
            if (!"com.wellatro.local".equals(intent.getData().getSchemeSpecificPart())) {
                return;
            }

            // The receiver unregisters on the first matching broadcast, before the install check,
            // so no later broadcast is handled even if that check fails.
            unregister();

            // 确认应用已安装
            if (!InstalledAppScanner.isInstalled("com.wellatro.local")) {
                return;
            }

            // 来自文章或者频道的统计
            OnlineUserActionReport report = new OnlineUserActionReport();
            report.action = 20;
            report.type = 9;
            report.widgetName = "install_app";
            report.status = "1";
            report.widgetFrom = widgetNameFor(data);
            ActionLogger.Entry entry = ActionLogger.create(17);
            entry.withReport(report);
            entry.send();

            // With the registry enabled, the payload becomes a JSON command opened through the
            // daoliu deeplink. Otherwise SchemeUtil opens the channel guide, doc or talk directly.
            if (AppEventRegistry.getInstance().isEnabled()) {
                JSONObject command = new JSONObject();
                if (data instanceof Channel) {
                    Channel channel = (Channel) data;
                    try {
                        command.put("Action", "channel");
                        command.put("from_id", channel.fromId);
                        command.put("channel_name", channel.name);
                        command.put("time", "" + System.currentTimeMillis());
                    } catch (JSONException e) {
                        LogUtils3.error(e);
                    }
                } else if (data instanceof Card) {
                    final Card card = (Card) data;
                    // Prefers docid and falls back to id when docid is empty; the launch branch
                    // below does the same.
                    String id = TextUtils.isEmpty(card.docid) ? card.id : card.docid;
                    try {
                        command.put("Action", "doc");
                        command.put("doc_id", id);
                        command.put("time", "" + System.currentTimeMillis());
                    } catch (JSONException e) {
                        LogUtils3.error(e);
                    }
                } else if (data instanceof TalkInfo) {
                    TalkInfo talkInfo = (TalkInfo) data;
                    try {
                        command.put("Action", "talk");
                        command.put("talk_id", talkInfo.talkId);
                        command.put("talk_name", talkInfo.name);
                        command.put("time", "" + System.currentTimeMillis());
                    } catch (JSONException e) {
                        LogUtils3.error(e);
                    }
                }
                if (!TextUtils.isEmpty(command.toString())) {
                    // 通过deeplink启动
                    SchemeUtil.openUrlIfResolvable(ContextHolder4.getContext(), "wellatro://daoliu?data=" + command.toString());
                }
            } else {
                // launch app
                if (data instanceof Channel) {
                    Channel channel = (Channel) data;
                    SchemeUtil.openLocalChannelGuide(ContextHolder4.getContext(), channel);
                } else if (data instanceof Card) {
                    final Card card = (Card) data;
                    String id = TextUtils.isEmpty(card.docid) ? card.id : card.docid;
                    SchemeUtil.openLocalDoc(ContextHolder4.getContext(), id);
                } else if (data instanceof TalkInfo) {
                    SchemeUtil.openTalkDeeplink(ContextHolder4.getContext(), (TalkInfo) data);
                }
            }
        }

        /**
         * startTime is refreshed before the registered check, so a repeat call extends the window
         * without registering twice.
         */
        public void register() {
            startTime = System.currentTimeMillis();

            if (registered) {
                return;
            }

            registered = true;
            IntentFilter filter = new IntentFilter();
            // ACTION_PACKAGE_ADDED intents carry package: data, and a filter without a matching
            // data scheme would not match them.
            filter.addDataScheme("package");
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            BroadcastHelper.registerReceiver2(ContextHolder4.getContext(), this, filter);
        }
    }
}
