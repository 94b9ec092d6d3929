/*
 * Produces an RxJava Observable of network state by choosing a connectivity strategy for the
 * platform level and delegating to it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RequiresPermission;

import io.reactivex.Observable;

public class NetworkMonitor {

  @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
  public static Observable<DataResult> observeNetwork(Context context) {
    // Marshmallow and later get MarshmallowNetworkStrategy, Lollipop gets LollipopNetworkStrategy,
    // and earlier versions get PreLollipopNetworkStrategy.
    return (observeNetwork(context, CompatUtils.isAtLeastM() ? new MarshmallowNetworkStrategy()
        : (CompatUtils.isAtLeastL() ? new LollipopNetworkStrategy() : new PreLollipopNetworkStrategy())));
  }

  @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
  public static Observable<DataResult> observeNetwork(Context context, DataSource4 connectivityStrategy) {
    // Both arguments pass through checkNotNull before the strategy's load is called.
    CompatUtils.checkNotNull(context, "context == null");
    CompatUtils.checkNotNull(connectivityStrategy, "strategy == null");

    return connectivityStrategy.load(context);
  }
}
