/*
 * Runnable that, when run, reports an error through the target's callback.onError.
 */
package unnamed;

public class DelayedActionRunnable implements Runnable {
    public final AlbumHttpListener target;

    public DelayedActionRunnable(AlbumHttpListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.callback.onError();
    }
}
