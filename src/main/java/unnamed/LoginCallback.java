package unnamed;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

/**
 * The constructor argument is ignored.
 */
public class LoginCallback implements com.torbedor.iReader.account.av {

    public LoginCallback(ConfigCache configCache) {
    }

    @Override
    public void a(boolean success, Bundle result) {
        try {
            // Only a failure with errno 6 calls n(); a missing errno reads as -1. Any exception is
            // logged.
            if (!success && result.getInt("errno", -1) == 6) {
                Account.getInstance().n();
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    @Override
    public void a() {
    }
}
