package unnamed;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

/**
 * Listener of the reader account's user-info request (ConfigCache.refreshOnLogin): a failure with
 * errno 6 (session no longer valid) makes the account act on it. The constructor argument is
 * ignored. (Named LoginCallback in the decompiled tree, a name the news app's login callback uses.)
 */
public class AccountInfoCallback implements com.torbedor.iReader.account.UserInfoListener {

    public AccountInfoCallback(ConfigCache configCache) {
    }

    @Override
    public void onResult(boolean success, Object data) {
        try {
            Bundle result = (Bundle) data;
            // Only a failure with errno 6 calls clearExpiredToken(); a missing errno reads as -1.
            // Any exception is logged.
            if (!success && result.getInt("errno", -1) == 6) {
                Account.getInstance().clearExpiredToken();
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    @Override
    public void onStart() {
    }
}
