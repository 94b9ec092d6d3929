/*
 * A cancel callback that ignores its constructor argument and the cancelled object, and forwards
 * every cancel to CancelHelper.cancel().
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.CancelHelper;

public class CancelCallback2 implements APP.CancelCallback {

    public CancelCallback2(JsBridgeHandler jsBridgeHandler) {
    }

    @Override
    public void onCancel(Object obj) {
        CancelHelper.cancel();
    }
}
