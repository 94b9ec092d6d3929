/*
 * Condition for a ChainedHandler2 chain that holds when DeviceInfoUtils reports network type 1 for
 * the stored context, or when forced is set.
 */
package unnamed;

import android.content.Context;

public final class NetworkStateFlag extends ChainedHandler2 {
	private Context context;
	private boolean forced = false;

	public NetworkStateFlag(Context context) {
		this.context = context;
		this.forced = false;
	}

	@Override
	public final boolean isSatisfied() {
		return DeviceInfoUtils.getNetworkType(context) == 1 || forced;
	}
}
