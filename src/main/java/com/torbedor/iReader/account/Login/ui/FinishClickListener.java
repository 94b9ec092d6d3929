/*
 * Finishes the login activity on click; LoginActivity attaches it to its container view.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public FinishClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
