/*
 * When run, calls notifyTaskChanged on the held ReadOrderTaskManager, on whatever thread runs it.
 */
package unnamed;

public class NotifyRunnable
  implements Runnable
{
  public final ReadOrderTaskManager mReadOrderTaskMgr;
  
  public NotifyRunnable(ReadOrderTaskManager manager)
  {
    mReadOrderTaskMgr = manager;
  }
  
  @Override
  public void run()
  {
    mReadOrderTaskMgr.notifyTaskChanged();
  }
}
