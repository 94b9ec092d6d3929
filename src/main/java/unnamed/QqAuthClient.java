package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ sign-in for QqLoginHandler through QQ Connect (Tencent, app id of the share config):
 * login starts it, onActivityResult hands QQ's answer (request 11101) back, and the callback
 * hears the parsed token, a cancel or the error.
 */
public class QqAuthClient {

    public ComicFavoriteCallback callback;

    public final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (callback != null) {
                callback.onSuccess(OAuthToken.parse(response));
            }
        }

        @Override
        public void onError(UiError error) {
            if (callback != null) {
                callback.onFailure(new QqAuthError(error));
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }
    };

    public void login(Activity activity, ComicFavoriteCallback callback) {
        this.callback = callback;
        Tencent tencent = Tencent.createInstance(ShareManager.getInstance().getConfig().getQQAppId(), activity);
        tencent.login(activity, "all", uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
