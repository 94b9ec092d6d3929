/*
 * Listener that is called when signal has happened, whether it was registered before or after the
 * signal.
 */
package unnamed;

@Deprecated
public class DeferredCallback {
    public DeferredListener listener;
    public boolean pending;

    public DeferredCallback() {

    }

    public void signal() {
        pending = true;
        if (listener != null) {
            listener.onSignal();
        }
    }

    public void setListener(DeferredListener l) {
        listener = l;
        // pending is never cleared, so each later listener that is set after a signal is called at
        // once.
        if (pending) {
            l.onSignal();
        }
    }
}
