/*
 * Single-method callback that receives one result of type T.
 */
package unnamed;

public interface ResultCallback19<T> {
    void onResult(T result);
}
