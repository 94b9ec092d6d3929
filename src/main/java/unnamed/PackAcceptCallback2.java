/*
 * Ends a pack-accept request: hides the progress dialog in every case and shows the
 * pack_accept_fail toast only on failure; the dispatcher argument is not kept.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class PackAcceptCallback2 implements ResultCallback23 {

    public PackAcceptCallback2(ChapterOrderDispatcher dispatcher) {
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean success, Object msg) {
        APP.hideProgressDialog();
        if (!success) {
            APP.showToast(APP.getResources().getString(R.string.pack_accept_fail));
        }
    }
}
