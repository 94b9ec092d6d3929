package unnamed;

import android.support.annotation.NonNull;

/**
 * WeChat login of the comment login screen: authorizes with WeChat and logs in through
 * WeChatLoginHandler; the outcome goes to the WeChatLoginCallback. A cancelled authorization
 * (which the handler reports to nobody) is reported there as -2.
 */
public final class WeChatLogin {

    private WeChatLogin() {
    }

    public static void login(final WeChatLoginCallback callback) {
        WeChatLoginHandler handler = new WeChatLoginHandler(callback.activity);
        handler.setListener(callback);
        handler.startWeChatLogin(new SelectionCallback() {
            @Override
            public void onSuccess(@NonNull SelectionItem item, @NonNull WeChatUserInfo userInfo) {
                // The account login that follows reports through the listener.
            }

            @Override
            public void onCancel() {
                callback.onLoginFail(-2, null);
                callback.onLoginComplete();
            }

            @Override
            public void onError(String errorMessage) {
                // The handler has already reported the failure through the listener.
            }
        });
    }
}
