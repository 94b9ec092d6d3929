/*
 * Holds one request's cancellation state: the request and its id, a listener, and the handle and
 * future of the work started for it, each of which can be cancelled and cleared on its own.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class CancelableTask {
   public volatile AtomicBoolean cancelled = new AtomicBoolean();
   public final String requestId;
   public TaskListener listener;
   public volatile TaskHandle handle = null;
   public volatile Future future = null;
   public final TaskRequest request;

   public CancelableTask(TaskRequest request, TaskListener listener) {
      this.request = request;
      this.requestId = request.requestId;
      this.listener = listener;
   }

   public void cancelFuture() {
      // The volatile field is read once into a local, so the null check and the cancel act on the
      // same future.
      Future future = this.future;
      if(future != null) {
         future.cancel(true);
         this.future = null;
      }

   }

   public void cancelHandle() {
      if(this.handle != null) {
         this.handle.cancel();
         this.handle = null;
      }

   }
}
