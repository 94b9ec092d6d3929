/*
 * Handles web view download requests whose URL looks like an APK and picks one of three paths by
 * network type: a toast, a direct download, or a confirmation dialog whose confirm event downloads
 * the same URL. Other URLs are ignored.
 */
package com.torbedor.iReader.ui.view;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;

public class ApkDownloadListener implements DownloadListener {
    public final AbsDownloadWebView webView;

    public ApkDownloadListener(AbsDownloadWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDispo,
                                String mimetype, long contentLength) {
        // The lowercase URL matches if it ends in ".apk" or ".apk&", or contains ".apk?". So
        // "x.APK?v=2" passes, while "x.apk.zip" does not.
        if (!TextUtils.isEmpty(url) && (
                url.toLowerCase().endsWith(".apk") ||
                url.toLowerCase().contains(".apk?") ||
                url.toLowerCase().endsWith(".apk&"))) {
            // Type -1 only shows a toast, type 3 downloads at once, and any other type asks first.
            switch (PluginRely.getNetType()) {
                case -1:
                    PluginRely.showToast(R.string.online_net_error_tip);
                    break;

                case 3:
                    webView.downloadApk(url);
                    break;

                default:
                    PluginRely.showDialog(APP.getString(R.string.download),
                            APP.getString(R.string.apk_download_tips),
                            R.array.apk_download_wifi_tips, new ApkDownloadDialogListener(this, url), null);
            }
        }
    }
}
