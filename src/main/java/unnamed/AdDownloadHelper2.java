/*
 * Starts ad-related downloads through the shared YDDownloadManager and installs each downloaded
 * file once the manager reports it ready. When AdDownloadSettings.needConfirm() is true,
 * downloadWithConfirm first shows a confirmation dialog, and its right button leads through
 * download to startDownload; otherwise it calls startDownload directly. startDownload queues a
 * task with an AdDownloadListener, which hands the finished file to ApkInstaller2 together with
 * the caller's refName. handleAdClick routes ad URLs to AdLinkOpener instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

public class AdDownloadHelper2 {

    /**
     * The left button only dismisses the dialog, so cancelling queues nothing. The captured
     * context, url and refName reach the download only through the right button.
     */
    public static void downloadWithConfirm(final Context context, final String url, final int refName) {
        if (AdDownloadSettings.needConfirm()) {
            showDownloadDialog(context, new SimpleDialog.ButtonClickListener() {

                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    download(context, url, refName);
                }
            });
        } else {
            startDownload(context, url,refName);
        }
    }

    /**
     * Returns false on every path, even after a download or an ad page was started. A missing
     * title falls back to AdLinkOpener.getDefaultTitle(downloadUrl), and a missing file name falls
     * back to that title plus ".apk".
     */
    public static boolean handleAdClick(Context context, String downloadUrl, String downloadTitle, String downloadName, String slot) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        AdvertisementCard card = new AdvertisementCard();
        card.summary = "";
        card.actionUrl = downloadUrl;
        String defaultTitle = AdLinkOpener.getDefaultTitle(downloadUrl);
        if (TextUtils.isEmpty(downloadTitle)) {
            downloadTitle = defaultTitle;
        }

        if (TextUtils.isEmpty(downloadName)) {
            downloadName = defaultTitle + ".apk";
        }

        // Only URLs ending exactly in ".apk" take the APK download path. For example, "x.apk?v=2"
        // does not match, so it is opened as an ad page instead.
        if (downloadUrl.endsWith(".apk")) {
            AdLinkOpener.startApkDownload(context, card, downloadTitle, downloadName, false, -1);
        }else {
            AdLinkOpener.openAd(context,card, false,true, -1);
        }
        return false;
    }

    public static void download(Context context, String url, int refName) {
        startDownload(context,url,refName);
    }


    public static void startDownload(final Context context, final String url, final int refName) {

        final YDDownloadManager manager = YDDownloadManager.companion.getInstance();

        // The toast is decided on the calling thread from a snapshot. It shows only when no file
        // exists for the URL and no download of it is running, so a repeated tap on a finished or
        // running download stays silent.
        File file = YDDownloadManager.companion.getInstance().getFile(url, false);
        if ((file == null || !file.exists()) && !manager.isDownloading(url)) {
            ToastUtil.showToastIfNotEmpty("开始下载", true);
        }

        ThreadUtil.runTask(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because the download state may have changed
                // between the toast check and the moment the task runs. A URL that is already
                // downloading is not queued again here.
                if (manager.isDownloading(url)) {
                    return;
                }
                DownloadRequestBuilder builder = new DownloadRequestBuilder();
                builder.setUrl(url);
                ArticleRecord request = builder.build();
                // Each task gets its own listener carrying context and refName, so the ready file
                // is installed with that refName.
                manager.addTask(request, new AdDownloadListener(context, refName));
            }
        });
    }


    public static class AdDownloadListener implements TransferListener {
        public Context context;
        public int refName;

        public AdDownloadListener(Context context, int refName) {
            this.context = context;
            this.refName = refName;
        }

        @Override
        public void onComplete(String urlMD5, long startPos, long endPos, float speed) {
        }

        @Override
        public void onStop(String urlMD5) {

        }

        @Override
        public void onFileReady(String urlMD5, final File file) {

            try {
                // Looks the file up again through the manager using the id the callback received,
                // not the file argument. It stops silently if no file exists on disk.
                File f = YDDownloadManager.companion.getInstance().getFile(urlMD5, false);

                if (f == null || !f.exists()) {
                    return;
                }

                final String path = f.getAbsolutePath();
                ApkInstaller2.install(context, path, null, refName);

            } catch (Exception e) {
                // Any failure during the lookup or the install is only printed, so the download
                // ends without an install and nothing reaches the caller.
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(String urlMD5, long downloadBytes, long totalBytes, float percent) {

        }

        @Override
        public void onMessage(String urlMD5, String errMsg) {

        }

        @Override
        public void onStart(String urlMD5) {

        }

        @Override
        public void onSpeedUpdate(String s, long l, long l1, float v) {

        }
    }

    public static void showDownloadDialog(final Context context, SimpleDialog.ButtonClickListener listener) {
        // Nothing is shown unless context is an Activity that is not finishing. In that case the
        // listener is never called, so downloadWithConfirm starts no download.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(context.getString(R.string.ad_tip_download_auto));
            builder.setLeftText(context.getString(R.string.ad_cancel));
            builder.setRightText(context.getString(R.string.ad_ok));
            SimpleDialog dialog = builder.setListener(listener)
                    .build(context);

            dialog.show();
        }
    }

}
