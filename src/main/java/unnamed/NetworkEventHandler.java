/*
 * Reacts to HTTP events for a book detail host. Event 0 posts app messages, event 7 forwards a
 * status event to the host, and every other type is ignored.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import unnamed.BookDetail.BookDetailHost;

public class NetworkEventHandler implements HttpEventListener {
    public final BookDetailHost owner;

    public NetworkEventHandler(BookDetailHost host) {
        this.owner = host;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int eventType, Object data) {
        switch(eventType) {
            case 0:
                APP.sendEmptyMessage(920002);
                BookDetailHost host = this.owner;
                // The second message goes out only when the host wants notifications and is not
                // blocked.
                if (host.shouldNotify && !BookDetailHost.isNotifyBlocked(host)) {
                    APP.sendEmptyMessage(114);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                break;
            // Listed after default, yet a 7 still lands here; because it is last, nothing follows
            // for it to fall into.
            case 7:
                BookDetailHost.onStatusEvent(this.owner);
        }

    }
}
