/*
 * Runnable that, when run, reports failure to the callback held by the given handler.
 */
package unnamed;

public class CallbackRunner implements Runnable {
    public final JsonResponseHandler target;

    public CallbackRunner(JsonResponseHandler target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.callback.onFailure();
    }
}
