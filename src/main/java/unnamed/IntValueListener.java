/*
 * Callback that receives a single int result through onResult.
 */
package unnamed;

public interface IntValueListener {
    void onResult(int result);
}
