package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Weibo login of the comment login screen: runs WeiboLoginHelper and passes Weibo's answer to it. */
public class WeiboLogin extends PresenterLogin {
    private final WeiboLoginHelper helper;

    public WeiboLogin(Activity activity) {
        super(activity);
        helper = new WeiboLoginHelper(activity);
        helper.setListener(this);
    }

    /** Mode 0 logs in with a new account, any other mode binds Weibo to the current one. */
    public void login(int loginMode) {
        helper.startLogin(loginMode);
    }

    /** The Weibo client's answer (request code 32973). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        helper.onActivityResult(requestCode, resultCode, data);
    }
}
