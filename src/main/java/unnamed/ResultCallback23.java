/*
 * Callback that receives a notifier, a boolean result and untyped data.
 */
package unnamed;

public interface ResultCallback23 {
    void onResult(ObservableNotifier notifier, boolean result, Object data);
}
