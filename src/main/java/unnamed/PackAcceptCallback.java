/*
 * On a failed pack-accept result, hides the progress dialog and shows the failure toast. A
 * successful result is left untouched here.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class PackAcceptCallback implements ResultCallback23 {
    public PackAcceptCallback(BookmarkDialogHost owner) {
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean isSuccess, Object ret) {
        if (!isSuccess) {
            APP.hideProgressDialog();
            APP.showToast(APP.getString(R.string.pack_accept_fail));
        }
    }
}
