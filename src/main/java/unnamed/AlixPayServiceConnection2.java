/*
 * Binds the Alipay service to an AlipayPaymentService: on connect it stores the IAlixPay proxy
 * built from the binder and wakes a thread waiting on the client's lock; on disconnect it clears
 * the proxy.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

public class AlixPayServiceConnection2 implements ServiceConnection {
	public final AlipayPaymentService client;

	public AlixPayServiceConnection2(AlipayPaymentService client) {
		this.client = client;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		synchronized (AlipayPaymentService.getLock(client)) {
			AlipayPaymentService.setAlixPay(client, IAlixPay.Stub.asInterface(service));
			// notify must run while holding that lock's monitor, hence the synchronized block
			// around both steps.
			AlipayPaymentService.getLock(client).notify();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		AlipayPaymentService.setAlixPay(client, null);
	}
}
