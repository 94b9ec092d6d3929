package unnamed;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.settings.RegisterActivity;

/**
 * Hears the end of RegisterActivity's registration task: a new account goes to the page's
 * result handling; a failed guest upgrade is tried again as a new registration; any other failure
 * unlocks the form and shows the server's refusal.
 */
public class RegisterTaskListener implements ChannelLoadListener {

    public final RegisterActivity activity;

    public RegisterTaskListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(BaseTask task) {
        if (!(task instanceof RegisterTask)) {
            return;
        }
        RegisterTask registerTask = (RegisterTask) task;
        if (registerTask.getSession() != null) {
            RegisterActivity.invokeSetLoading(activity, false);
            RegisterActivity.invokeHandleRegisterResult(activity, registerTask);
            return;
        }
        if (registerTask instanceof GuestUpgradeTask) {
            RegisterActivity.invokeRetryRegister(activity);
            return;
        }
        RegisterActivity.invokeSetLoading(activity, false);
        RegisterActivity.getRegisterButton(activity).setEnabled(true);
        ApiResponse2 response = registerTask.getApiResult();
        int code = response != null ? response.getCode() : registerTask.errorCode;
        String message = response != null ? response.getMessage() : null;
        RegisterActivity.invokeHandleRegisterError(activity, new AuthError(code, message));
    }
}
