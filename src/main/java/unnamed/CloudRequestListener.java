/*
 * Forwards the HTTP events of a reserve deletion to the callback of a DeleteReserveTask, together
 * with that task's book ids and key.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class CloudRequestListener implements HttpEventListener {
    public final DeleteReserveTask handler;

    public CloudRequestListener(DeleteReserveTask deleteReserveTask) {
        this.handler = deleteReserveTask;
    }

    @Override // com.torbedor.net.HttpEventListener
    public void onHttpEvent(HttpRequest httpRequest, int i, Object obj) {
        // Event 0 reports result 0 and event 5 reports result 5. All other events are dropped, and
        // so is any event when the task has no callback.
        if (i != 0) {
            if (i == 5 && DeleteReserveTask.getCallback(this.handler) != null) {
                DeleteReserveTask.getCallback(this.handler).onResult(5, DeleteReserveTask.getBookIds(this.handler), DeleteReserveTask.getBookKey(this.handler));
            }
        } else if (DeleteReserveTask.getCallback(this.handler) != null) {
            DeleteReserveTask.getCallback(this.handler).onResult(0, DeleteReserveTask.getBookIds(this.handler), DeleteReserveTask.getBookKey(this.handler));
        }
    }
}
