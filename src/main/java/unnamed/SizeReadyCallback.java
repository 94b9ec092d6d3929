package unnamed;

/**
 * Receives the size of a target once it is known.
 */
public interface SizeReadyCallback {

    void onSizeReady(int width, int height);
}
