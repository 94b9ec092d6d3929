package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Routes HTTP events for one CloudBookListTask.
 */
public class DataRequestListener implements HttpEventListener {
    public final CloudBookListTask owner;

    public DataRequestListener(CloudBookListTask cloudBookListTask) {
        this.owner = cloudBookListTask;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object obj) {
        // Only events 0 and 6 are acted on; every other id is ignored.
        if (id != 0) {
            if (id == 6) {
                // The cast assumes event 6 always carries a byte array.
                CloudBookListTask.handleResponse(this.owner, (byte[]) obj);
            }
        } else if (CloudBookListTask.getListener(this.owner) != null) {
            // Event 0 reports an empty-string result, and only when a listener is set.
            CloudBookListTask.getListener(this.owner).onResult("");
        }
    }
}
