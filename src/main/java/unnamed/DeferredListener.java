package unnamed;

/**
 * Hears the signal of a DeferredCallback, also when it was raised before the listener was set.
 */
public interface DeferredListener {

    void onSignal();
}
