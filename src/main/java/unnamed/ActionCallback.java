/*
 * Callback that reports one action's outcome, passing the response to either the success or the
 * failure hook.
 */
package unnamed;

public interface ActionCallback<T> {
    void onActionFailed(T response);

    void onActionSuccess(T response);
}
