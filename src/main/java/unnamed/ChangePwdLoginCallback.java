/*
 * Handles a user-info request that leads into the change-password login screen. onStart shows a
 * progress dialog; onResult hides it and then either opens LoginActivity for the CHANGE_PWD step
 * or shows an error toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.UserInfoListener;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.LoginStep;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

public class ChangePwdLoginCallback implements UserInfoListener {
    public final Activity activity;
    public final JSONObject extraData;

    public ChangePwdLoginCallback(JsBridgeHandler execution, Activity activity, JSONObject extraData) {
        super();
        this.activity = activity;
        this.extraData = extraData;
    }

    @Override
    public void onStart() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void onResult(boolean success, Object data) {
        // data must be a non-null Bundle on both outcomes, since each branch reads a string from
        // it.
        Bundle bundle = (Bundle) data;
        APP.hideProgressDialog();
        if (success) {
            LoginEntrySource source = LoginEntrySource.JSChangePwd;
            LoginStep target = LoginStep.CHANGE_PWD;

            String phone = bundle.getString("phone");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("LauncherBy", source);
            intent.putExtra("LauncherFor", target);
            // The JSON extra is passed as text under data, and the phone number is added only when
            // it is non-empty.
            if (extraData != null) {
                intent.putExtra("data", extraData.toString());
            }
            if (!TextUtils.isEmpty(phone)) {
                intent.putExtra("LoginPhoneNum", phone);
            }
            // The result comes back to this activity's onActivityResult with request code 7 * 4096
            // = 28672.
            activity.startActivityForResult(intent, 7 * 4096);
            Util.overridePendingTransition(activity, R.anim.push_bottom_in, R.anim.options_panel_out);
        } else {
            String errmsg = bundle.getString("errmsg");
            // A server message is shown when present; otherwise a generic network error string is
            // shown.
            if (TextUtils.isEmpty(errmsg)) {
                APP.showToast(R.string.tip_net_error);
            } else {
                APP.showToast(errmsg);
            }
        }
    }
}
