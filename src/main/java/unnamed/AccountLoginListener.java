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
            // A logged-in user without auto-order requests the fee, passing 0 for the extra
            // argument. Auto-order, and a failed login, post the stored order instead.
            if (!owner.task.autoOrder) {
                owner.owner.requestFee(owner.task.feeType, owner.task.feeId, owner.task.feeName,
                        owner.task.feeParams, owner.task.feeSource, owner.task.autoOrder, 0, owner.task.feeExtras);
            } else {
                ClubFeeHelper.getInstance().postOrder(owner.task.orderInfo);
            }
        } else {
            ClubFeeHelper.getInstance().postOrder(owner.task.orderInfo);
        }
    }
}
