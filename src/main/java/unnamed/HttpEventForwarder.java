/*
 * Passes HTTP events to a NotesCloudSync: event code 6 hands the payload to owner.handleResponse,
 * and every other code, including 0, is ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class HttpEventForwarder implements HttpEventListener {

    public final NotesCloudSync owner;

    public HttpEventForwarder(NotesCloudSync host) {
        this.owner = host;
    }

    @Override
    public void onHttpEvent(HttpRequest method, int event, Object obj) {
        switch (event) {
            case 0:
                break;
            case 6:
                owner.handleResponse(obj);
                break;
        }
    }

}
