/*
 * Picks a connectivity monitor for a context from the ACCESS_NETWORK_STATE check: a
 * RealConnectivityMonitor wired to the callback when the permission is held, otherwise a
 * NoOpConnectivityMonitor.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class NetworkMonitorFactory implements ViewFactory {
    @Override
    @NonNull
    public ConnectivityListener create(@NonNull Context context, @NonNull ConnectivityListener.ConnectivityCallback connectivityCallback) {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as missing.
        boolean z = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        if (Log.isLoggable("ConnectivityMonitor", 3)) {
            Log.d("ConnectivityMonitor", z ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor" : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }
        return z ? new RealConnectivityMonitor(context, connectivityCallback) : new NoOpConnectivityMonitor();
    }
}
