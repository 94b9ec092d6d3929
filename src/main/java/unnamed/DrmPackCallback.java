/*
 * Routes HTTP events for a DRM pack request to its handler. Event 0 logs the message and reports
 * an error. Event 5 passes the body to handleData and reports success or failure from its result.
 * Other events are ignored.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;

public class DrmPackCallback implements HttpChannel {
    public final DrmPackHandler owner;

    public DrmPackCallback(DrmPackHandler drmPackHandler) {
        this.owner = drmPackHandler;
    }

    @Override
    public void onHttpEvent(int what, Object msg) {
        switch (what) {
            case 0:
                // A null message is logged as an empty string.
                LOG.E("DRM_PACK", (String) (msg == null ? "" : msg));
                DrmPackHandler.onError(this.owner);
                return;
            case 5:
                if (Boolean.valueOf(DrmPackHandler.handleData(this.owner, (String) msg)).booleanValue()) {
                    DrmPackHandler.onSuccess(this.owner);
                    return;
                } else {
                    DrmPackHandler.onFailure(this.owner);
                    return;
                }
            default:
                return;
        }
    }
}
