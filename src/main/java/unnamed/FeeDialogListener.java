/*
 * Handles the footer buttons of a fee dialog. Event code 11 opens the fee page for the model's
 * key, and every other code reports the fee as cancelled through ClubFeeHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class FeeDialogListener implements IDefaultFooterListener {

    public final ClubFeeHelper callback;
    public final DownloadTask4 model;
    public final String feeUrl;
    public final String feeInfo;

    public FeeDialogListener(ClubFeeHelper callback, DownloadTask4 model, String feeInfo, String feeUrl) {
        this.callback = callback;
        this.model = model;
        this.feeInfo = feeInfo;
        this.feeUrl = feeUrl;
    }

    @Override
    public void onEvent(int which, Object obj) {
        // Code 1 cancels at once; the else branch below gives the same result for any code other
        // than 11.
        if (which == 1) {
            callback.onFeeCancel(model.key);
            return;
        }

        if (Boolean.valueOf(which == 11)) {
            // Opens ActivityFee over the current activity, passes the key, info and URL as extras,
            // and slides it in from the bottom.
            final Activity activity = APP.getCurrActivity();
            Intent intent = new Intent(activity, ActivityFee.class);
            Bundle bundle = new Bundle();
            bundle.putString("feeKey", model.key);
            bundle.putString("feeInfo", feeInfo);
            bundle.putString("feeUrl", feeUrl);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            Util.overridePendingTransition(activity, R.anim.slide_in_bottom_500, 0);
        } else {
            callback.onFeeCancel(model.key);
        }
    }
}
