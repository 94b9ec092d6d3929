package unnamed;

import android.content.Context;

import com.oppo.news.R;

/**
 * The launcher's guide view while the guest account is created: it keeps whether work is in
 * progress and whether the account is ready, and shows the launcher's messages and errors as
 * toasts. The account counts as ready once the guest was created or the stored account is
 * verified.
 */
public class DefaultGuideView implements IGuideView {

    private boolean inProgress;
    private boolean guestCreated;

    @Override
    public void showProgress(boolean show) {
        inProgress = show;
    }

    @Override
    public boolean isIdle() {
        return !inProgress;
    }

    @Override
    public boolean isAccountReady() {
        return guestCreated || UserDataStore.getInstance().isAccountVerified();
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        ToastUtil.showToastIfNotEmpty(message, isSuccess);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToastIfNotEmpty(message, false);
    }

    @Override
    public String getDefaultErrorMessage() {
        Context context = ContextHolder4.getContext();
        return context == null ? "" : context.getString(R.string.login_failed);
    }

    @Override
    public void onGuestCreated() {
        inProgress = false;
        guestCreated = true;
    }
}
