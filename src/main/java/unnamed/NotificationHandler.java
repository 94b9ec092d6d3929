/*
 * Handles messages for a notification service: message 1 refreshes data and then polls, but only
 * while the service still exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellatro.news.push.notification.NotificationBaseService;

import java.lang.ref.WeakReference;

public class NotificationHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep the service in memory; once the service is
     * collected, message 1 does nothing.
     */
    public final WeakReference<NotificationBaseService> serviceRef;
    public NotificationCallbacks updater;

    public NotificationHandler(NotificationBaseService service, NotificationCallbacks updater) {
        this.updater = updater;
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            NotificationBaseService service = serviceRef.get();
            if (service != null) {
                updater.updateData();
                updater.pollMessage(false);
            }
        }
    }
}
