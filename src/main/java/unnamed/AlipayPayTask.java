/*
 * Runs one payment off the calling thread: it blocks on the service's lock until a pay service is
 * bound, registers the service callback, passes payInfo to Pay, then clears the paying flag,
 * unregisters the callback, unbinds, drops the binder and posts the result as message 613. If any
 * step throws, it clears the paying flag, logs the error and posts an empty string under the same
 * message code, so a listener also hears about failures.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

public class AlipayPayTask
  implements Runnable
{
  public final AlipaymentService paymentService;
  public final String payInfo;
  
  public AlipayPayTask(AlipaymentService paymentService, String payInfo)
  {
    this.paymentService = paymentService;
    this.payInfo = payInfo;
  }
  
  @Override
  public void run()
  {
    try
    {
      // wait until the remote pay service is bound
      synchronized (AlipaymentService.getLock(paymentService))
      {
        if (AlipaymentService.getPayService(paymentService) == null) {
          AlipaymentService.getLock(paymentService).wait();
        }
      }
      AlipaymentService.getPayService(paymentService).registerCallback(AlipaymentService.getCallback(paymentService));
      String result = AlipaymentService.getPayService(paymentService).Pay(payInfo);
      AlipaymentService.setPaying(paymentService, false);
      AlipaymentService.getPayService(paymentService).unregisterCallback(AlipaymentService.getCallback(paymentService));
      APP.unbindService(AlipaymentService.getConnection(paymentService));
      AlipaymentService.setServiceBinder(paymentService, null);
      APP.sendMessage(613, result);
    }
    catch (Exception e)
    {
      AlipaymentService.setPaying(paymentService, false);
      LOG.e(e);
      APP.sendMessage(613, "");
    }
  }
}
