/*
 * Phone-login action handed to the login check. It shows a confirmation alert whose confirm button
 * runs PhoneNetRunnable.
 */
package com.torbedor.iReader.idea;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

class PhoneLoginRunnable implements Runnable {
    /**
     * Package-private so that PhoneNetRunnable can reach the dialog through this object.
     */
    final IdeaEditDialog dialog;

    public PhoneLoginRunnable(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.showAlert(APP.getString(R.string.ask_tital),
                APP.getString(R.string.dialog_idea_content_phone_net), R.array.alert_btn_d, new PhoneNetRunnable(this));
    }
}
