package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Hears the reply to NotesCloudSync's version request: event 6 carries the (encoded) reply body,
 * which goes to the sync's onVersionResponse, as HttpEventForwarder does for the upload reply.
 */
public class ResponseCallback implements HttpEventListener {
    public final NotesCloudSync owner;

    public ResponseCallback(NotesCloudSync owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object obj) {
        if (event == 6 && obj instanceof byte[]) {
            NotesCloudSync.onVersionResponse(owner, (byte[]) obj);
        }
    }
}
