package unnamed;

/**
 * Single-method callback whose onResult receives one CallbackResult.
 */
public interface ResultCallback7 {

    void onResult(CallbackResult result);
}
