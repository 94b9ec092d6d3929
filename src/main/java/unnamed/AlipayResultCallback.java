/*
 * Bridges the a_2 callback to a waiting thread: a wraps status, message and data with
 * PayResults.create, stores the result on the holder, then counts down the latch, so the result is
 * set before any waiter resumes.
 */
package unnamed;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

public class AlipayResultCallback implements AlipayResultActivity.a_2 {
   public final PayServiceHolder payServiceHolder;
   public final CountDownLatch latch;

   public AlipayResultCallback(PayServiceHolder payServiceHolder, CountDownLatch latch) {
      this.payServiceHolder = payServiceHolder;
      this.latch = latch;
   }

   @Override
   public void a(int status, String message, String data) {
      PayServiceHolder.setPayResult(this.payServiceHolder, PayResults.create(status, message, data));
      this.latch.countDown();
   }
}
