/*
 * Callback interface with three no-argument notifications: onReady, onError and onDone.
 */
package unnamed;

public interface StatusListener {
    void onReady();

    void onError();

    void onDone();
}
