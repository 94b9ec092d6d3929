/*
 * Relays HTTP events for one DataLoader.LoadTask. A failure status or a missing body reports
 * failure, and received bytes are delivered tagged as network data under the request's key. Other
 * statuses are ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class NetEventListener implements HttpEventListener {
    public final DataLoader.LoadTask owner;

    public NetEventListener(DataLoader.LoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest httpReq, int statusCode, Object data) {
        // 0: request failed, 6: data received
        if (statusCode != 0) {
            if (statusCode == 6) {
                // A cancelled task gets neither data nor a failure report.
                if (DataLoader.LoadTask.isCancelled(owner)) {
                    return;
                }
                if (data == null) {
                    DataLoader.LoadTask.notifyFailure(owner);
                    return;
                }
                DataLoader.LoadTask task = owner;
                // data must be a byte[] here; any other type would throw ClassCastException.
                DataLoader.LoadTask.deliver(task, (byte[]) data, DataLoader.Result.Source.Net,
                        DataLoader.LoadTask.getRequest(task).getKey());
            }
        } else {
            DataLoader.LoadTask.notifyFailure(owner);
        }
    }
}
