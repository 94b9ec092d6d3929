/*
 * Runs one H5 payment on whatever thread executes it: payTask.h5Pay gets the stored url and flag,
 * and its result is passed straight to the callback.
 */
package unnamed;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

public class H5PayRunnable implements Runnable {
   public final PayTask payTask;
   public final String payUrl;
   public final boolean returnsResult;
   public final H5PayCallback callback;

   public H5PayRunnable(PayTask payTask, String payUrl, boolean returnsResult, H5PayCallback callback) {
      this.payTask = payTask;
      this.payUrl = payUrl;
      this.returnsResult = returnsResult;
      this.callback = callback;
   }

   @Override
   public void run() {
      yp result = this.payTask.h5Pay(this.payUrl, this.returnsResult);
      this.callback.onPayResult(result);
   }
}
