package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Weibo single sign-on through the installed Weibo client: authorize opens the client's SSO page
 * for a result (request 32973) with the app key of this app (ShareAppIds, "weibo"), and
 * authorizeCallBack hands the client's answer to the listener given to authorize.
 * Without the client the listener hears an error.
 */
public class WeiboSsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String WEIBO_SSO_ACTIVITY = "com.sina.weibo.SSOActivity";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog";

    public WeiboAuthListener listener;

    public void authorize(Activity activity, WeiboAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent();
        intent.setClassName(WEIBO_PACKAGE, WEIBO_SSO_ACTIVITY);
        intent.putExtra("appKey", ShareAppIds.getAppId(activity, "weibo"));
        intent.putExtra("redirectUri", REDIRECT_URL);
        intent.putExtra("scope", SCOPE);
        intent.putExtra("packagename", activity.getPackageName());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
        } catch (ActivityNotFoundException e) {
            this.listener = null;
            if (listener != null) {
                listener.onError("weibo client not installed");
            }
        }
    }

    /** The client's answer: a result, a cancel (no data or RESULT_CANCELED) or an error. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        WeiboAuthListener target = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            target.onResult(WeiboAuthResult.fromBundle(data.getExtras()));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null && data.getStringExtra("error") != null) {
                target.onError(data.getStringExtra("error"));
            } else {
                target.onCancel();
            }
        } else {
            target.onError(data == null ? null : data.getStringExtra("error"));
        }
    }
}
