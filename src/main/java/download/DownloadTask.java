/*
 * Runnable that fetches one url to savePath with a plain URLConnection. It writes into a temp file
 * named from savePath and the url's hash, then renames that file to savePath at the end. The
 * static runningTasks map, locked on itself, stops a second task for the same url while one is
 * active, and the entry is removed when the download ends. If savePath already exists, the task
 * reports start and finish without touching the network. Otherwise bytes already in the temp file
 * are requested with a Range header and appended only on a 206 answer. DownloadTaskListener
 * callbacks run on the thread executing download().
 */
package download;

import android.text.TextUtils;

import com.ireader.ireadersdk.FileUtil;
import com.ireader.ireadersdk.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * 很容易将后台下载支持暂停、继续
 */
public class DownloadTask implements Runnable {

    /**
     * Keyed by url; the value is only a marker, and presence alone blocks a duplicate download.
     */
    public static HashMap<String, Object> runningTasks = new HashMap<String, Object>();
    public String url;
    public String savePath;
    public boolean cancelled = false;
    public DownloadTaskListener listener;

    public DownloadTask(String savePath, String url, DownloadTaskListener listener) {
        this.savePath = savePath;
        this.url = url;
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public synchronized void download() {
        Object marker;
        // Lookup and insert happen under one lock, so two threads cannot both find the url absent.
        synchronized (runningTasks) {
            marker = runningTasks.get(url);
            if (marker != null) {
                // 确保同一个任务不被多次下载
                return;
            }
            marker = new Object();
            runningTasks.put(url, marker);
        }

        if (listener != null) {
            listener.onStart(this);
        }

        // An existing target counts as done: onStart was already sent, then onFinish follows and
        // the entry is released.
        if (FileUtil.exists(savePath)) {
            if (listener != null) {
                listener.onFinish(this);
            }
            synchronized (runningTasks) {
                runningTasks.remove(url);
            }
            return;
        }

        InputStream is = null;
        FileOutputStream fos = null;

        // 临时文件
        String tempPath = buildTempPath(savePath, url);
        File temFile = new File(tempPath);

        long downloaded = 0;
        if (temFile.exists() && !temFile.isDirectory()) {
            downloaded = temFile.length();
        }

        try {
            URL httpUrl = new URL(url);
            URLConnection conn = httpUrl.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Example: a 4096-byte temp file sends "bytes=4096-"; with no temp file, no Range
            // header is sent.
            if (downloaded > 0) {
                String rangeStr = "bytes=" + downloaded + "-";
                conn.setRequestProperty("Range", rangeStr);
            }
            conn.connect();

            int bytesRead;
            byte[] buffer = new byte[32 * 1024];

            long recevied = 0;
            long total_in = -1;
            // A cancel before reading writes nothing; control falls through to the finally block
            // and the entry removal below.
            if (cancelled) {
                if (listener != null) {
                    listener.onCancel(this);
                }
            } else {
                // Length of this response only, or -1 when the server does not give one.
                total_in = conn.getContentLength();
                is = conn.getInputStream();
                // A server that ignores Range sends the whole body, so the temp file is rewritten.
                boolean append = downloaded > 0 && conn instanceof HttpURLConnection
                        && ((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    downloaded = 0;
                }

                if (!temFile.exists()) {
                    // 重建临时文件，确保文件路径存在
                    FileUtil.createFile(tempPath);
                }

                // Opened in append mode when the server resumes, so resumed bytes follow the existing ones.
                fos = new FileOutputStream(tempPath, append);

                while ((bytesRead = is.read(buffer)) != -1) {
                    // Returning here leaves the partial temp file in place for a later resume; the
                    // finally block still closes both streams.
                    if (cancelled) {
                        if (listener != null) {
                            listener.onCancel(this);
                        }
                        synchronized (runningTasks) {
                            runningTasks.remove(url);
                        }
                        return;
                    } else {
                        fos.write(buffer, 0, bytesRead);
                        recevied += bytesRead;
                        if (listener != null) {
                            // Example: 4096 resumed bytes plus 1000 bytes read so far report 5096
                            // completed.
                            listener.onProgress(this, downloaded + recevied, total_in);
                        }
                    }
                }

                fos.flush();

                // Runs only after the stream has reached its end and been flushed.
                temFile.renameTo(new File(savePath));

                if (listener != null) {
                    listener.onFinish(this);
                }
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(this, e);
            }
            LOG.e(e);
        } finally {
            FileUtil.closeInputStream(is);
            FileUtil.closeQuietly(fos);
        }

        synchronized (runningTasks) {
            runningTasks.remove(url);
        }
    }

    private String buildTempPath(String savePath, String url) {
        return savePath + ".temp" + (TextUtils.isEmpty(url) ? " " : url.hashCode());
    }

    @Override
    public void run() {
        download();
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the ones it needs.
     */
    public static class DownloadTaskListener {
        /**
         * 任务开始下载时回调
         */
        public void onStart(DownloadTask task) {

        }

        /**
         * 任务下载进度更新回调
         */
        public void onProgress(DownloadTask task, long completed, long total) {

        }

        /**
         * 任务下载异常时的回调
         */
        public void onError(DownloadTask task, Throwable error) {

        }

        /**
         * 任务下载完毕时的回调
         */
        public void onFinish(DownloadTask task) {

        }

        public void onCancel(DownloadTask task) {

        }
    }

}
