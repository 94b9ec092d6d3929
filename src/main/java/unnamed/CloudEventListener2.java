package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Passes HTTP events on to the restore task.
 */
public class CloudEventListener2 implements HttpEventListener {
    public final BaseCloudTask handler;

    public CloudEventListener2(BaseCloudTask cloudRestoreTask) {
        this.handler = cloudRestoreTask;
    }

    @Override // com.torbedor.net.HttpEventListener
    public void onHttpEvent(HttpRequest httpRequest, int i, Object obj) {
        // Event 0 (failure) is reported to the listener as error 0, if one is set. Events 5 and 6 both deliver the
        // payload, and all other events are dropped.
        if (i != 0) {
            switch (i) {
                case 5:
                case 6:
                    this.handler.onResponse(obj);
                    return;
                default:
                    return;
            }
        } else if (this.handler.listener != null) {
            this.handler.listener.onError(i);
        }
    }
}
