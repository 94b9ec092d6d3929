package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Hands a file that a web page offers for download to the system DownloadManager; the download
 * shows in the notification bar and lands in the public Download folder.
 */
public final class DownloadHelper {

    /** Told the DownloadManager id once the download is queued. */
    public interface Callback {
        void onEnqueued(long downloadId);
    }

    private DownloadHelper() {
    }

    /**
     * Queues url. With showToast, toastText is shown when queued. Returns nothing; a failure to
     * queue (no DownloadManager, bad URL) only skips the callback.
     */
    public static void startDownload(Context context, String url, String mimeType, boolean showToast,
                                     Callback callback, String toastText) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            String fileName = URLUtil.guessFileName(url, null, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            if (!TextUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            long id = manager.enqueue(request);
            if (showToast && !TextUtils.isEmpty(toastText)) {
                ToastUtil.showToastIfNotEmpty(toastText, true);
            }
            if (callback != null) {
                callback.onEnqueued(id);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
