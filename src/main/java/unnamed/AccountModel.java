package unnamed;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;

/**
 * The account service as the account-switch and login code asks for it (ComponentRegistry,
 * AccountModel.class): saving a logged-in account and its cookie, and the data that belongs to
 * the account (its blacklist of blocked users), dropped on a switch and fetched again for the
 * new account. LoginPresenter4 is the implementation.
 */
public interface AccountModel extends LoginService {

    /** Keeps the account that just logged in, with its session cookie. */
    default void saveAccount(String cookie, HipuAccount account) {
        onLoginSuccess(cookie, account);
    }

    /** Forgets the previous account's data. */
    default void reset() {
        saveBlacklist(new Blacklist());
    }

    /** Loads the current account's data from the server. */
    default void fetch() {
        refreshBlacklist();
    }
}
