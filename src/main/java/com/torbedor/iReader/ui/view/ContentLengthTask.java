/*
 * Measures a URL's content length on a background thread and posts the size to the application
 * handler inside a ContentLengthCallback. fetchContentLength also sets running, which the callback
 * reads after the post.
 */
package com.torbedor.iReader.ui.view;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

import java.net.HttpURLConnection;
import java.net.URL;

public class ContentLengthTask extends Thread {
    public final AbsDownloadWebView view;
    public final String url;

    /**
     * Starts true and stays true when the request fails. fetchContentLength sets it false only for
     * an HTTP 200 reply.
     */
    public boolean running = true;

    public ContentLengthTask(AbsDownloadWebView view, String url) {
        this.view = view;
        this.url = url;
    }

    public static boolean isRunning(ContentLengthTask task) {
        return task.running;
    }

    @Override
    public void run() {
        final int size = fetchContentLength(url);
        IreaderApplication.getInstance().getHandler().post(new ContentLengthCallback(this, size));
    }

    @SuppressWarnings("deprecation")
    public int fetchContentLength(String url) {
        HttpURLConnection conn;
        int size = 0;

        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return size;
        }

        try {
            conn.setConnectTimeout(5000);
            // A server that honours this byte range answers 206, which leaves running true.
            conn.addRequestProperty("Range", "bytes=0-");
            size = conn.getContentLength();
            running = (conn.getResponseCode() != 200);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            try {
                conn.disconnect();
            } catch (Exception e) {
                // ignored
            }
        }

        // getContentLength returns -1 when the length is unknown, and this clamps it to 0, the
        // same value returned when the connection cannot be opened.
        return Math.max(0, size);
    }
}
