/*
 * Handles a phone-binding result by hiding the progress dialog, then posting the result object as
 * message 13 on success or showing an error toast otherwise.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.BindPhoneHelper;

public class BindPhoneCallback implements BindPhoneHelper.ResultCallback {
    public BindPhoneCallback(JsBridgeHandler jsBridgeHandler) {
    }

    @Override
    public void onBindResult(int resCode, Object obj) {
        APP.hideProgressDialog();
        if (resCode == 1) {
            APP.sendMessage(13, obj);
        } else {
            APP.showToast(R.string.app_bind_phone_num_error);
        }
    }
}
