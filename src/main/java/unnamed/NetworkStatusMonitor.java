/*
 * Turns network-library log callbacks into analytics events. Sends and failures of keyword
 * news-list requests, spotted by the URL text in the message, go to one search-channel event.
 * Non-IO exceptions that carry a cause are reported separately with host, IP and full URL, for any
 * request and even when the message is null. All other logs are ignored.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.network.exception.NetworkException;
import com.wellatro.network.exception.NetworkNonIOException;

import io.reactivex.annotations.Nullable;

public class NetworkStatusMonitor implements LogCallback{
    @Override
    public void onLog(@Nullable String msg) {
        if (msg == null) {
            return;
        }

        if (msg.contains("news-list-for-keyword")) {
            AnalyticsReporter.reportEventWithPair(null, "search_channel_network_status_monitor",
                    "onKeywordRequestSend", msg);
        }

    }

    @Override
    public void onLogError(@Nullable String msg, Throwable throwable, int nTry) {
        // Checked before the null test on msg, so these failures are reported even without a
        // message; a null msg adds nothing to the label.
        if(throwable instanceof NetworkNonIOException && throwable.getCause() != null){
            ContentValues contentValues = new ContentValues();
            NetworkNonIOException e = (NetworkNonIOException) throwable;
            contentValues.put("domainHost", e.domainHost);
            contentValues.put("domainIp", e.domainIp);
            contentValues.put("fullUrl", e.fullUrl.toString());

            AnalyticsReporter.reportEventWithValues(null, "Non_IO_Network_Exception",
                    throwable.getCause().getClass().getSimpleName() + (msg == null ? "" : msg), contentValues);
            return;
        }


        if (msg == null) {
            return;
        }

        if (throwable instanceof NetworkException) {
            NetworkException e = (NetworkException) throwable;
            if (msg.contains("news-list-for-keyword")) {
                int errorCode = e.errorCode;
                int httpCode = e.httpCode;
                // Label joins try count and host, e.g. try 2 gives Fail_2_ then the host; value
                // joins the codes, e.g. error 5 with HTTP 503 gives 5_503.
                AnalyticsReporter.reportEventWithPair(null, "search_channel_network_status_monitor",
                        "Fail_" + nTry + "_" + e.fullUrl.getHost(),
                        errorCode + "_" + httpCode);
                // Every error code but 3 also reports the full message.
                if (errorCode != 3) {
                    AnalyticsReporter.reportEventWithPair(null, "search_channel_network_status_monitor",
                            "onKeywordRequestFail", msg);
                }
                // Code 8 with a cause also sends that cause to the error reporter.
                if (errorCode == 8 && throwable.getCause() != null) {
                    AnalyticsReporter.reportError(throwable.getCause());
                }
            }
        }
    }
}
