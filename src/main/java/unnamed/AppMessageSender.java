/*
 * Forwards result callbacks to the app: type 1 sends message 16 carrying the object, and any other
 * type sends empty message 19.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppCallbacks;

public class AppMessageSender implements AppCallbacks.ResultCallback {
    public AppMessageSender(JsBridgeHandler bridgeHandler) {
    }

    @Override
    public void onMessage(int type, Object obj) {
        if (type == 1) {
            APP.sendMessage(16, obj);
        } else {
            APP.sendEmptyMessage(19);
        }
    }
}
