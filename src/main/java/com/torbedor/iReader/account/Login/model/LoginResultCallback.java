/*
 * Turns login progress from the account layer into view updates. A loading text is shown at start.
 * On a result the loading view is dismissed, then one of four branches is taken from success, the
 * user name, the login flags and agreement.
 */
package com.torbedor.iReader.account.Login.model;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.AccountCallback;
import com.torbedor.iReader.app.APP;

public class LoginResultCallback implements AccountCallback {
    public final LoginModel model;

    public LoginResultCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onLoginStart() {
        model.loadingCallback.onLoadingText(APP.getString(R.string.loading));
    }

    @Override
    public void onLoginResult(boolean isSuccess, String json, int errorCode, String errorMsg, String userName, boolean isAccountDef, boolean needDialog) {
        model.loadingCallback.onLoadingDismiss();

        // Branches are tried in order, so a success with a name and with the password or code flag
        // wins even when isAccountDef is true.
        if (isSuccess && !TextUtils.isEmpty(userName) && (model.hasPasswordFlag() || model.hasCodeFlag())) {
            model.userName = userName;
            model.handler.post(new LoginSuccessRunnable(this));
        } else if (isSuccess && !TextUtils.isEmpty(userName) && isAccountDef && !model.hasAgreed) {
            model.userName = userName;
            model.handler.post(new LoginFinishRunnable(this));
        } else if (isSuccess) {
            // Called directly on the thread that delivered the result, not posted.
            model.loginViewCallback.onCountdownFinish(true);
        } else if (errorCode != 0) {
            model.handler.post(new LoginErrorRunnable(this, errorCode, errorMsg, json));
        }
    }
}
