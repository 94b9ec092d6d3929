package unnamed;

import com.torbedor.iReader.account.LoginLauncher;

/**
 * Resumes a pending fee action once login finishes.
 */
public class AccountLoginListener implements LoginLauncher.LoginResultListener {

    public final LoginCheckRunnable owner;

    public AccountLoginListener(LoginCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginFinished(boolean isLogin) {
        if (isLogin) {
            // A logged-in user with a non-silent order places the order again, passing 0 for
            // the album chapter. A silent order, and a failed login, post the stored order instead.
            if (!owner.task.silent) {
                owner.owner.addOrder(owner.task.reqType, owner.task.chapterIndex, owner.task.chapterIds,
                        owner.task.key, owner.task.type, owner.task.silent, 0, owner.task.callback);
            } else {
                ClubFeeHelper.getInstance().postOrder(owner.task);
            }
        } else {
            ClubFeeHelper.getInstance().postOrder(owner.task);
        }
    }
}
