/*
 * Runs on the application handler after a request-65 response. If the presenter's view is still
 * attached, it executes the body's command string through JavascriptAction, cancels the dialog,
 * schedules ResetFlagRunnable and hides the progress dialog.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.online.JavascriptAction;

import org.json.JSONObject;

public class JsCommandRunnable implements Runnable {
    public final HttpEventHandler parent;
    public final JSONObject body;

    public JsCommandRunnable(HttpEventHandler parent, JSONObject body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void run() {
        // A detached view stops everything here, including hiding the progress dialog.
        if (!parent.presenter.isViewAttached()) {
            return;
        }
        JSONObject bodyObj = body.optJSONObject("body");
        // Without a body object no command runs and the dialog stays open, but progress is still
        // hidden.
        if (bodyObj != null) {
            String command = bodyObj.optString("command");
            new JavascriptAction().do_command(command);
            parent.dialog.cancel();
            // FeePreReadPresenter.sLoaded is raised 1000 ms after the command runs.
            IreaderApplication.getInstance().getHandler().postDelayed(new ResetFlagRunnable(this), 1000L);
        }
        APP.hideProgressDialog();
    }
}
