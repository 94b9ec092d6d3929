/*
 * Forwards each cancel event to CancelHandler.handleCancel; the event object is not read.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.CancelHandler;

public class AppCancelListener implements APP.CancelCallback {
    public AppCancelListener(JsBridgeHandler mBridgeHandler) {
    }

    @Override
    public void onCancel(Object obj) {
        CancelHandler.handleCancel();
    }
}
