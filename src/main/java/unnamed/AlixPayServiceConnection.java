/*
 * Receives the result of binding to the payment service and hands it to a PayServiceHolder. On
 * connect, the binder becomes an IAlixPay proxy stored on the owner, and one thread waiting on the
 * owner's lock is woken. On disconnect, the stored service is cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

public class AlixPayServiceConnection
  implements ServiceConnection
{
  public final PayServiceHolder owner;

  public AlixPayServiceConnection(PayServiceHolder owner)
  {
    this.owner = owner;
  }

  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    synchronized (PayServiceHolder.getLock(owner))
    {
      PayServiceHolder.setService(owner, IAlixPay.Stub.asInterface(binder));
      // notify must run while holding the same monitor, which is why it sits inside the
      // synchronized block, and it wakes at most one waiting thread.
      PayServiceHolder.getLock(owner).notify();
      return;
    }
  }

  public void onServiceDisconnected(ComponentName name)
  {
    PayServiceHolder.setService(owner, (IAlixPay) null);
  }
}
