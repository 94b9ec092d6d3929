/*
 * Wraps a Runnable and runs it when run is called, doing nothing if the wrapped one is null; the
 * handler argument is not stored.
 */
package unnamed;

public class DelegatingRunnable implements Runnable {

    public final Runnable delegate;

    public DelegatingRunnable(final PayOrderHandler handler,
                              final Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if (delegate != null) {
            delegate.run();
        }
    }

}
