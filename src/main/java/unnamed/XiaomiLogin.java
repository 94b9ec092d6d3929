package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Xiaomi account login of the comment login screen: asks the Xiaomi login plug-in through
 * XiaomiLoginPresenter; the plug-in's answer comes back as an activity result whose extras carry
 * the third-party token.
 */
public class XiaomiLogin extends PresenterLogin {
    private final XiaomiLoginPresenter presenter;

    public XiaomiLogin(Activity activity) {
        super(activity);
        presenter = new XiaomiLoginPresenter(activity);
        presenter.setListener(this);
    }

    public void login() {
        presenter.applyLogin();
    }

    /** RESULT_OK with the account extras logs in with them; anything else is a cancelled login. */
    public void onActivityResult(int resultCode, Bundle extras) {
        if (resultCode == Activity.RESULT_OK && extras != null) {
            presenter.onSaveState(extras);
        } else {
            presenter.onCreate(extras);
        }
    }
}
