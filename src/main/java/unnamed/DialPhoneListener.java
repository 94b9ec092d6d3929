/*
 * Footer listener that, on event type 11, opens the phone dialer prefilled with the stored number.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

final public class DialPhoneListener implements IDefaultFooterListener {
    public final String phoneNumber;
    public final Activity activity;

    public DialPhoneListener(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public void onEvent(int evType, Object obj) {
        // Every other event type is ignored.
        if (evType == 11) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // The tel: URI fills the dialer without placing a call; ACTION_DIAL needs no call
            // permission.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // Checking resolveActivity first avoids an ActivityNotFoundException on devices with
            // no dialer; those get a toast instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
            } else
                APP.showToast(R.string.telphone_null);
        }
    }
}
