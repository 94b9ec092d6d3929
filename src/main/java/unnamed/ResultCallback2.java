/*
 * Callback that receives a single CallbackResult through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(CallbackResult result);
}
