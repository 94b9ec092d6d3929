/*
 * Relays HTTP events for a BookUpdateModel.UpdateRequest. Event 0 posts app message 114 when the
 * request needs notifying and is not canceled. Event 7 handles the response, and other events are
 * ignored.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class HttpEventListener2 implements HttpEventListener {
    public final BookUpdateModel.UpdateRequest owner;


    public HttpEventListener2(BookUpdateModel.UpdateRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int event, Object object) {
        switch (event) {
            case 0:
                if (owner.needNotify && !BookUpdateModel.UpdateRequest.isCanceled(owner)) {
                    APP.sendEmptyMessage(114);
                }
                break;
            case 7:
                BookUpdateModel.UpdateRequest.handleResponse(owner);
                break;
            default:
                break;
        }
    }
}
