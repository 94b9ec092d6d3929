package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.apk.PluginAutoDownloader;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadUtils;

/**
 * A web page of the reader's store (CustomWebView) that can download apps: a link to an .apk
 * (ApkDownloadListener) first has its size probed (ContentLengthTask), then goes to the app
 * download queue (PluginAutoDownloader). The page may register a JavaScript callback
 * (AppDownloadJsBridge, "RegisterProgressCallback...") that is told how the download of its app
 * goes.
 */
public abstract class AbsDownloadWebView extends WebView {

    /** The page's callback for app download states: its JS function and the app it watches. */
    public static class ApkMethod {
        /** Name of the page's JavaScript function. */
        public String name;
        /** Package of the app the page watches; empty for every app. */
        public String packageName;

        /** Reads the "Callback" and "PackageName" of the page's request. */
        public void parseParams(JSONObject json) {
            name = json.optString("Callback", "");
            packageName = json.optString("PackageName", "");
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(name);
        }
    }

    public ApkMethod apkMethod;

    public AbsDownloadWebView(Context context) {
        super(context);
        setDownloadListener(new ApkDownloadListener(this));
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDownloadListener(new ApkDownloadListener(this));
    }

    @SuppressWarnings("deprecation")
    public AbsDownloadWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        setDownloadListener(new ApkDownloadListener(this));
    }

    public void registerApkMethod(ApkMethod method) {
        apkMethod = method;
    }

    public ApkMethod getRegisterApkMethod() {
        return apkMethod;
    }

    /** Downloads the app at url: its size is asked for first, then the download is queued. */
    public void downloadApk(String url) {
        new ContentLengthTask(this, url).start();
    }

    /**
     * The size of the app at url is known (0 when the server did not tell): the download goes to
     * the app download queue under the file name of the url.
     */
    public static void onContentLengthResult(AbsDownloadWebView view, String url, int contentLength) {
        JSONObject info = new JSONObject();
        try {
            info.put("ApkName", apkNameOf(url));
            info.put("ShowName", apkNameOf(url));
            info.put("ApkSize", String.valueOf(Math.max(0, contentLength)));
        } catch (JSONException e) {
            LOG.e(e);
            return;
        }
        DownloadTask task = DownloadUtils.parseApkInfo(info, url);
        if (task != null) {
            PluginAutoDownloader.addDownloadTask(view.getContext(), task);
        }
    }

    /** "http://host/path/app.apk?x=1" gives "app.apk". */
    private static String apkNameOf(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? String.valueOf(url.hashCode()) + ".apk" : path;
    }
}
