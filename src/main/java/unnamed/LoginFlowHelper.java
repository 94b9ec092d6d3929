package unnamed;

import com.wellatro.news.ui.guide.LoginPresenter;

/**
 * Ends the parts of a one-click login or bind flow (OneClickLoginHelper): a presenter is torn down,
 * and a login request's caller is told that the flow is over (its IntentCallback.onComplete). Null
 * arguments are ignored.
 */
public final class LoginFlowHelper {

    private LoginFlowHelper() {
    }

    public static void finish(LoginPresenter presenter) {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public static void finish(BindMobilePresenter presenter) {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public static void finish(LoginDialogRequest request) {
        if (request != null && request.getCallback() != null) {
            request.getCallback().onComplete();
        }
    }
}
