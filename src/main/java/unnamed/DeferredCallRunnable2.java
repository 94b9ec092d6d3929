/*
 * Captures a manager and task key so that cancelTaskInternal runs later, on whatever thread or
 * handler executes this runnable.
 */
package unnamed;

public class DeferredCallRunnable2 implements Runnable {

   public final ReadOrderTaskManager manager;
   public final String taskKey;


   public DeferredCallRunnable2(ReadOrderTaskManager manager, String taskKey) {
      this.manager = manager;
      this.taskKey = taskKey;
   }

   @Override
   public void run() {
      this.manager.cancelTaskInternal(this.taskKey);
   }
}
