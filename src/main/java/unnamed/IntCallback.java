/*
 * Callback that receives one int status code from an operation.
 */
package unnamed;

public interface IntCallback {
    void onResult(int statusCode);
}
