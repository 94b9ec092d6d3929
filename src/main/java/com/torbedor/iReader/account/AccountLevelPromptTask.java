/*
 * Shows an alert whose text is the reply's msg; its button action opens the URL from the reply's
 * data object.
 */
package com.torbedor.iReader.account;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

public final class AccountLevelPromptTask implements Runnable {
    public final JSONObject response;

    public AccountLevelPromptTask(JSONObject jObj) {
        response = jObj;
    }

    @Override
    public void run() {
        String message = response.optString("msg");
        // Stays "" when there is no data object; optString also gives "" when data has no url.
        String url = "";
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            url = data.optString("url");
        }
        LoginLauncher.showAlertDialog(APP.getString(R.string.ask_tital),
                message, R.array.alert_btn_account_level,
                new OpenUrlAction(this, url));
    }
}
