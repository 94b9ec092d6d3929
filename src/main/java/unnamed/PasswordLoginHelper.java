package unnamed;

import android.app.Activity;

import com.wellatro.news.data.HipuAccount;

/**
 * Login with user name (or phone / e-mail) and password: LoginPresenter2 builds the account with
 * the credential hash as its password and hands it to onAccountReady, which sends the credentials
 * login; success and failure reach the listener set on it, like the other login presenters.
 */
public class PasswordLoginHelper extends BaseLoginPresenter {

    /** The hash of the password as typed, kept with the login it belongs to. */
    public final String passwordHash;

    public PasswordLoginHelper(Activity activity, String passwordHash) {
        super(activity);
        this.passwordHash = passwordHash;
    }

    /**
     * Unlike the guest login, a user's login asks the server to sync the account's data.
     */
    @Override
    public void onAccountReady(HipuAccount account) {
        this.account = account;
        loginWithCredits(account, true);
    }
}
