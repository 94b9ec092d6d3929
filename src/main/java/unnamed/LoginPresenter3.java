package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.data.HipuAccount;

/**
 * Presenter of the "bind WeChat" screens (BindWechatActivity, WeChatBindFragment), implemented
 * by BindWeChatPresenter: it holds the view, may take over an activity launch (the WeChat SDK's
 * auth page), reports the screen's exposure and binds the WeChat account once authorised.
 */
public interface LoginPresenter3 {

    void attachView(ThirdPartyLoginView view);

    void destroy();

    /** Returns true when the presenter started the intent itself (the caller then does not). */
    boolean startActivity(Activity activity, Intent intent);

    void reportLoginExposure();

    /**
     * A WeChat auth finished (or, with a null token, is to be run first) and the account is
     * bound.
     */
    void onWeChatAuthResult(boolean preIsActive, int preNewUser, HipuAccount.ThirdPartyToken token);

    /** The screen became visible: its exposure is reported. */
    default void onStart() {
        reportLoginExposure();
    }

    /** The bind button: starts the WeChat auth and binding. */
    default void startBind(boolean preIsActive, int preNewUser, HipuAccount.ThirdPartyToken token) {
        onWeChatAuthResult(preIsActive, preNewUser, token);
    }
}
