/*
 * Reopens the login callback's navigation item with the utk parameter, but only when the current
 * account's type is not 0, the value the click handler treats as not logged in.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

public class DelayedRefreshTask implements Runnable {
    public final NaviItemLoginCallback loginCallback;

    public DelayedRefreshTask(NaviItemLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        UserDataStore dataStore = UserDataStore.getInstance();
        HipuAccount account = dataStore.getAccount();
        if (account.accountType != 0) {
            NaviItemClickHandler.openItemAfterLogin(loginCallback.handler, loginCallback.item, true);
        }
    }
}
