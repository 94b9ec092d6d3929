/*
 * Runnable that, when run, starts the bind-phone login flow through LoginLauncher.
 */
package unnamed;

import com.torbedor.iReader.account.LoginLauncher;

public class AccountLogoutTask implements Runnable {

    public AccountLogoutTask(BindPhoneDanmuTask host) {}

    @Override
    public void run() {
        LoginLauncher.startBindPhoneLogin();
    }
}
