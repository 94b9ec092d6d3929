/*
 * Runnable wrapper that, when run, hands its task to the thread pool factory at high priority
 * instead of running it.
 */
package unnamed;

import anet.channel.thread.ThreadPoolExecutorFactory;

public class
PriorityTaskSubmitter
  implements Runnable
{
  public final PriorityTask task;
  
  public PriorityTaskSubmitter(PriorityTask task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    ThreadPoolExecutorFactory.submitPriorityTask(this.task, ThreadPoolExecutorFactory.Priority.HIGH);
  }
}
