/*
 * Instead of downloading, hands each download URL to a VIEW intent so another app can open it,
 * started through the host's n member.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class DownloadIntentListener implements DownloadListener {

    public final com.alipay.sdk.widget.h host;

    public DownloadIntentListener(final com.alipay.sdk.widget.h host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Any failure, such as no app handling the URI, is swallowed and nothing happens.
        try {
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NEW_TASK allows the activity to be started from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.n.startActivity(intent);
        } catch (Throwable ex) {
            // This intent didn't work
        }
    }
}
