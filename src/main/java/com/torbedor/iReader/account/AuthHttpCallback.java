/*
 * Handles the HTTP reply of the topic auth request started by LoginLauncher.startTopicAuth. On
 * failure it hides the progress dialog and posts onCancelTask. On success it hides the dialog and
 * branches on the reply's code field: 0 posts onSuccess, 50000 prompts login, 50001 prompts phone
 * binding, 50007 prompts account level, 60002 posts onCancel, and any other code posts a failure
 * toast. Callbacks are posted through the application rather than run inline.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

public final class AuthHttpCallback implements HttpEventListener {
    public final Runnable onCancelTask;
    public final Runnable onSuccess;
    /**
     * Passed as the login prompt message on code 50000; an empty value makes LoginPromptTask open
     * login without a dialog.
     */
    public final String topicString;
    /**
     * Passed as the bind-phone prompt message on code 50001; if empty, the default bind-phone text
     * is used.
     */
    public final String newsTopicString;
    /**
     * Runs only on code 60002; onCancelTask covers the request-failure event instead.
     */
    public final Runnable onCancel;

    public AuthHttpCallback(Runnable onCancelTask,
                            Runnable onSuccess, String topicString,
                            String newsTopicString, Runnable onCancel) {
        this.onCancelTask = onCancelTask;
        this.onSuccess = onSuccess;
        this.topicString = topicString;
        this.newsTopicString = newsTopicString;
        this.onCancel = onCancel;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int eventId, Object data) {
        // 0: 请求失败
        if (eventId == 0) {
            APP.hideProgressDialog();
            if (onCancelTask != null) {
                IreaderApplication.getInstance().post(onCancelTask);
            }
            return;
        }
        // 5: 请求成功
        if (eventId != 5) {
            // Every event other than 0 and 5 is ignored and never reaches the dialog hide below.
            return;
        }
        APP.hideProgressDialog();
        int code;
        // With no data, the dialog is hidden but no callback runs.
        if (data == null) {
            return;
        }
        try {
            JSONObject jObj = new JSONObject(data.toString());
            // A reply without a code becomes -1 and ends in the toast branch.
            code = jObj.optInt("code", -1);
            if (code == 0) {
                if (onSuccess != null) {
                    IreaderApplication.getInstance().post(onSuccess);
                }
            } else if (code == 50000) {
                LoginLauncher.promptLogin(topicString);
            } else if (code == 50001) {
                LoginLauncher.promptBindPhone(newsTopicString);
            } else if (code == 50007) {
                LoginLauncher.promptAccountLevel(jObj);
            } else if (code == 60002) {
                if (onCancel != null) {
                    IreaderApplication.getInstance().post(onCancel);
                }
            } else {
                IreaderApplication.getInstance().post(new AuthFailToastTask(this, jObj));
            }
        } catch (Exception e) {
        }
    }
}
