package cn.jpush.android.service;

import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.jpush.android.data.c;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): downloads a pushed file into the
 * app's external files ("jpush"), resuming a partial file, and tells the callback its progress and
 * result: 0 done, 1 waits for the network, 2 failed, 3 no storage. {@code b} is whether the network
 * is up (the push receiver keeps it).
 */
final class b {
    static volatile boolean b = true;

    b(DownloadService service, c task, Bundle extras, e callback, int timeoutMs) {
        File dir = new File(service.getExternalFilesDir(null), "jpush");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            callback.onResult(3, null);
            return;
        }
        File file = new File(dir, task.c + (task.a() ? ".apk" : ""));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs * 10);
            long done = file.length();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            if (code != HttpURLConnection.HTTP_OK && !append) {
                callback.onResult(2, null);
                return;
            }
            long total = connection.getContentLength() < 0 ? -1 : done + connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    callback.onProgress(done, total);
                }
            }
            callback.onResult(0, file.getAbsolutePath());
        } catch (IOException ex) {
            callback.onResult(b ? 2 : 1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Whether a tap on the result's notification downloads again. */
    static boolean a(int resultCode) {
        return resultCode == 1 || resultCode == 2;
    }
}
