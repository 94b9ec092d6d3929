/*
 * Shows a toast with the pack_accept_fail string when a result reports failure and does nothing on
 * success.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class PackAcceptListener implements ResultCallback23 {

    public PackAcceptListener(BookShelfAddTask task) {}

    @Override
    public void onResult(ObservableNotifier notifier, boolean success, Object extra) {
        if (!success) {
            APP.showToast(APP.getString(R.string.pack_accept_fail));
        }
    }
}
