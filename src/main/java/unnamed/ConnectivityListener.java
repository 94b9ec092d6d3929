/*
 * A lifecycle listener type that also defines the callback used to report connectivity changes as
 * a single boolean.
 */
package unnamed;

public interface ConnectivityListener extends LifecycleListener2 {
    interface ConnectivityCallback {
        void onConnectivityChanged(boolean isConnected);
    }
}
