/*
 * Times one interval with System.nanoTime and releases a single-count latch when timing ends. Call
 * start once, then stop or cancel once; any other order throws IllegalStateException.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class TimingLatch {
   private final CountDownLatch latch = new CountDownLatch(1);
   private long startNanos = -1L;
   private long endNanos = -1L;

   public void cancel() {
      if(this.endNanos == -1L && this.startNanos != -1L) {
         // Cancellation stores an end one nanosecond before the start, for example start 500 gives
         // end 499.
         this.endNanos = this.startNanos - 1L;
         this.latch.countDown();
      } else {
         throw new IllegalStateException();
      }
   }

   public void stop() {
      if(this.endNanos == -1L && this.startNanos != -1L) {
         this.endNanos = System.nanoTime();
         this.latch.countDown();
      } else {
         throw new IllegalStateException();
      }
   }

   public void start() {
      if(this.startNanos != -1L) {
         throw new IllegalStateException();
      } else {
         this.startNanos = System.nanoTime();
      }
   }
}
