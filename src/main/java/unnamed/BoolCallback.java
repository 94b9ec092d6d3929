/*
 * Single-method callback that reports the outcome of an operation as one boolean.
 */
package unnamed;

public interface BoolCallback {
    void onResult(boolean success);
}
