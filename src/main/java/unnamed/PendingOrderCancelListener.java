package unnamed;

import com.torbedor.iReader.app.APP;

/**
 * Cancelling the progress dialog of a pending chapter order (SpecialBookDownloader
 * .showPendingOrderProgress) drops the order: the dialog goes, the pending state is cleared and
 * the order's tasks are cancelled.
 */
public class PendingOrderCancelListener implements APP.CancelCallback {
    public final SpecialBookDownloader owner;

    public PendingOrderCancelListener(SpecialBookDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(Object tag) {
        APP.hideProgressDialog();
        owner.reset();
        ReadOrderTaskManager.getInstance().cancelAll();
    }
}
