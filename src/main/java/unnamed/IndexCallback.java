/*
 * Callback that reports a new integer index through onIndexChanged.
 */
package unnamed;

public interface IndexCallback {
    void onIndexChanged(int index);
}
