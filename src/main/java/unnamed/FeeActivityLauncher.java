/*
 * Reacts to a finished fee-information request by dismissing the progress dialog and, on success,
 * opening the fee screen over the current activity with the order's charging URL and the returned
 * fee text.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;

public class FeeActivityLauncher implements ResultCallback23 {

    public final ReadOrder order;

    public FeeActivityLauncher(SpecialBookDownloader specialBookDownloader, ReadOrder order) {
        this.order = order;
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean success, Object result) {
        if (success) {
            APP.hideProgressDialog();
            // With no current activity there is nothing to launch from, so the result is dropped
            // once the dialog is hidden.
            if (APP.getCurrActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("feeKey", "-1");
                bundle.putString("feeUrl", order.chargingInfo.orderUrl);
                bundle.putString("feeInfo", (String) result);

                Intent intent = new Intent(APP.getCurrActivity(), ActivityFee.class);
                // The start_from extra is 1 when launched from the TXT book browser and 2 from any
                // other activity.
                if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                    intent.putExtra("start_from", 1);
                } else {
                    intent.putExtra("start_from", 2);
                }
                intent.putExtras(bundle);
                // The request code 1 << 12 is 4096, the value that comes back with the fee
                // screen's result.
                APP.getCurrActivity().startActivityForResult(intent, 1 << 12);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.slide_in_bottom_500, 0);
            }
        } else {
            APP.hideProgressDialog();
        }
    }
}
