package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * Reloads the account's info from the server (the app config request, which carries the account)
 * and tells the caller how it went, e.g. after a phone number was bound from a web page.
 */
public final class AccountRefresher {

    /** Hears the end of the reload: the server's code on success and on failure (-1 without one). */
    public interface Listener {
        void onSuccess(int code);

        void onFailure(int code);
    }

    private AccountRefresher() {
    }

    public static void refresh(final Listener listener) {
        AppConfigRequest request = new AppConfigRequest(new TaskCallback<BaseTask>() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (listener == null) {
                    return;
                }
                ApiResponse2 answer = task instanceof BaseApiTask ? ((BaseApiTask) task).getApiResult() : null;
                int code = answer == null ? -1 : answer.getCode();
                if (task.getResult() != null && task.getResult().isSuccessful() && answer != null && code == 0) {
                    listener.onSuccess(code);
                } else {
                    listener.onFailure(code);
                }
            }
        });
        request.dispatch();
    }
}
