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
                this.owner.parseBookList((byte[]) obj);
            }
        } else if (this.owner.listener != null) {
            // Event 0 reports a failure with an empty message, and only when a listener is set.
            this.owner.listener.onBookListFailed("");
        }
    }
}
