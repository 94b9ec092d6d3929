package com.oppo.upgrade.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the offered APK (URL, size and MD5 as PrefUtil saved them) into the upgrade folder on
 * a worker thread, resuming a partial file with an HTTP Range request. Progress, pause, success
 * and failure go to the listener on the main thread; a finished file whose MD5 does not match is
 * deleted and reported as failure 22, one that can't be written as 23, a network or server error
 * as 20. Patch files are not applied here: the full APK is always fetched.
 */
public class UpgradeDownloadService extends Service {
    public static final String ACTION_START = "com.oppo.upgrade.action.START_DOWNLOAD";
    public static final int FAIL_NETWORK = 20;
    public static final int FAIL_MD5 = 22;
    public static final int FAIL_WRITE = 23;

    private static volatile boolean downloading;
    private static volatile boolean pauseRequested;
    private static IUpgradeDownloadListener downloadListener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setDownloadListener(IUpgradeDownloadListener listener) {
        downloadListener = listener;
    }

    public static void startDownload(Context context) {
        Intent intent = new Intent(context, UpgradeDownloadService.class);
        intent.setAction(ACTION_START);
        context.startService(intent);
    }

    /** Stops the running download after its current block; the partial file is kept. */
    public static void pauseDownload(Context context) {
        if (downloading) {
            pauseRequested = true;
        }
    }

    public static boolean isDownloading() {
        return downloading;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START.equals(intent.getAction()) && !downloading) {
            downloading = true;
            pauseRequested = false;
            final Context context = getApplicationContext();
            new Thread("upgrade-download") {
                @Override
                public void run() {
                    try {
                        download(context);
                    } finally {
                        downloading = false;
                        stopSelf();
                    }
                }
            }.start();
        }
        return START_NOT_STICKY;
    }

    private void download(Context context) {
        String url = PrefUtil.getApkUrl(context);
        if (TextUtils.isEmpty(url)) {
            post(listener -> listener.onDownloadFail(FAIL_NETWORK));
            return;
        }
        post(IUpgradeDownloadListener::onStartDownload);
        File tmp = new File(Util.getDownloadPath(context));
        long done = tmp.exists() ? tmp.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                post(listener -> listener.onDownloadFail(FAIL_NETWORK));
                return;
            }
            if (status == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long total = PrefUtil.getNewApkFileSize(context);
            if (total <= 0) {
                total = done + Math.max(0, connection.getContentLength());
            }
            PrefUtil.setDownloadFileSize(context, total);
            if (!write(context, connection.getInputStream(), tmp, done, total)) {
                return;
            }
        } catch (IOException e) {
            LogUtil.debugMsg("download failed: " + e);
            post(listener -> listener.onDownloadFail(FAIL_NETWORK));
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        finish(context, tmp);
    }

    /** Appends the stream to {@code tmp}; false when paused or failed (the listener was told). */
    private boolean write(Context context, InputStream in, File tmp, long done, long total) throws IOException {
        File parent = tmp.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long started = System.currentTimeMillis();
        long startBytes = done;
        int lastProgress = -1;
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(tmp, done > 0)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (pauseRequested) {
                    PrefUtil.setDownloadSize(context, done);
                    post(IUpgradeDownloadListener::onPauseDownload);
                    return false;
                }
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    post(listener -> listener.onDownloadFail(FAIL_WRITE));
                    return false;
                }
                done += read;
                int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    long elapsed = Math.max(1, System.currentTimeMillis() - started);
                    final long bps = (done - startBytes) * 1000 / elapsed;
                    final int p = progress;
                    PrefUtil.setDownloadSize(context, done);
                    PrefUtil.setDownloadProgress(context, progress);
                    post(listener -> listener.onUpdateDownloadProgress(p, bps));
                }
            }
        }
        return true;
    }

    private void finish(Context context, File tmp) {
        String expected = PrefUtil.getFileMD5(context);
        if (!TextUtils.isEmpty(expected) && !expected.equalsIgnoreCase(Util.getMD5(tmp))) {
            tmp.delete();
            PrefUtil.removeDownloadProgress(context);
            post(listener -> listener.onDownloadFail(FAIL_MD5));
            return;
        }
        final File apk = new File(Util.getNewApkFilePath(context));
        if (apk.exists()) {
            apk.delete();
        }
        if (!tmp.renameTo(apk)) {
            post(listener -> listener.onDownloadFail(FAIL_WRITE));
            return;
        }
        PrefUtil.setDownloadProgress(context, 100);
        post(listener -> listener.onDownloadSuccess(apk));
    }

    private interface Call {
        void run(IUpgradeDownloadListener listener);
    }

    private static void post(final Call call) {
        MAIN.post(() -> {
            IUpgradeDownloadListener listener = downloadListener;
            if (listener != null) {
                call.run(listener);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
