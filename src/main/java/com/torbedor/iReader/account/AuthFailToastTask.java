/*
 * Shows a toast with the reply's msg, or the default auth-failure string when msg is absent.
 */
package com.torbedor.iReader.account;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

public class AuthFailToastTask implements Runnable {
    public final AuthHttpCallback parent;
    public final JSONObject response;

    public AuthFailToastTask(AuthHttpCallback parent, JSONObject jObj) {
        this.parent = parent;
        response = jObj;
    }

    @Override
    public void run() {
        APP.showToast(response.optString("msg",
                APP.getAppContext().getString(R.string.account_auth_fail)));
    }
}
