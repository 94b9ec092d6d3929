package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/*
 * Stand-in for QQ Connect's Tencent (the QQ open SDK is not served): shares go to mobile QQ.
 * When QQ is not installed the listener gets an error at once; otherwise the share is handed to
 * QQ and its answer arrives through onActivityResultData (completed or cancelled).
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** Request code of the sign-in (QQ's own value). */
    public static final int REQUEST_LOGIN = 11101;
    /** The SDK's error code for "mobile QQ is not installed". */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return context == null ? null : new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    /**
     * Sign-in through mobile QQ's auth page for a result (REQUEST_LOGIN); the answer arrives
     * through onActivityResultData. Without QQ the listener gets an error at once.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
            return ERROR_QQ_NOT_INSTALLED;
        }
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity");
        intent.putExtra("client_id", appId);
        intent.putExtra("scope", scope);
        intent.putExtra("action", "action_login");
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
            return 0;
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ can't take the sign-in", e.getMessage()));
            }
            return ERROR_QQ_NOT_INSTALLED;
        }
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        if (params != null) {
            intent.putExtras(params);
            String text = params.getString("title");
            String url = params.getString("targetUrl");
            intent.putExtra(Intent.EXTRA_TEXT, url != null ? (text != null ? text + " " + url : url) : text);
        }
        intent.putExtra("appid", appId);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ can't take the share", e.getMessage()));
            }
        }
    }

    /**
     * Hands QQ's answer to a share or sign-in to the listener: true when the request was this
     * SDK's (RESULT_OK = completed, else cancelled).
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE && requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (listener != null) {
            if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
                // The sign-in answers with the token as JSON ("key_response"), or its fields.
                String json = data == null ? null : data.getStringExtra("key_response");
                if (json == null && data != null && data.getExtras() != null) {
                    org.json.JSONObject object = new org.json.JSONObject();
                    for (String key : data.getExtras().keySet()) {
                        try {
                            object.put(key, String.valueOf(data.getExtras().get(key)));
                        } catch (org.json.JSONException e) {
                            // a key that JSON can't hold is left out
                        }
                    }
                    json = object.toString();
                }
                listener.onComplete(json);
            } else if (resultCode == Activity.RESULT_OK) {
                listener.onComplete(data != null ? data.getExtras() : null);
            } else {
                listener.onCancel();
            }
        }
        return true;
    }
}
