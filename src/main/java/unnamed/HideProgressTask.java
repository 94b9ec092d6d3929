/*
 * Runnable that hides the app's progress dialog; the owner passed to the constructor is not kept.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class HideProgressTask implements Runnable {

    public HideProgressTask(JsBridgeHandler owner) {
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
    }
}
