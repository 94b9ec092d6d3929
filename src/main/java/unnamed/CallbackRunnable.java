/*
 * Wraps one callback call and its arguments as a Runnable so it can run later, for example on
 * another thread or handler. When run, it forwards the stored target, flag and payload.
 */
package unnamed;

public class CallbackRunnable implements Runnable {
    public final ObservableNotifier target;
    public final ResultCallback23 callback;
    public final boolean flag;
    public final Object payload;

    public CallbackRunnable(ObservableNotifier target, ResultCallback23 callback, boolean flag, Object payload) {
        this.target = target;
        this.callback = callback;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public void run() {
        ResultCallback23 callback = this.callback;
        // A null callback makes run a no-op instead of throwing.
        if (callback != null) {
            callback.onResult(this.target, this.flag, this.payload);
        }
    }
}
