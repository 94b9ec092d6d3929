/*
 * When the dialog is cancelled, this hides the progress dialog and cancels every read-order task.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class DialogCancelListener implements APP.CancelCallback {
    public DialogCancelListener(ChapPackDownloadTask host) {
    }

    @Override
    public void onCancel(Object obj) {
        APP.hideProgressDialog();
        ReadOrderTaskManager.getInstance().cancelAll();
    }
}
