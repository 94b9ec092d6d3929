/*
 * Samples this process's network byte count while work is in flight and feeds it to a
 * ConnectionClassManager. Calls to acquire and release are counted, and they must be paired. The
 * first acquire starts a loop that samples every second on a dedicated HandlerThread. The last
 * release takes a final sample and cancels the loop. lastTimeReading is shared between the calling
 * thread and that handler thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.facebook.network.connectionclass.ConnectionClassManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class ParseTimeTracker
{
  public final ConnectionClassManager manager;
  public final Handler handler;
  public final AtomicInteger activeCount;
  /**
   * Time of the previous sample in elapsedRealtime milliseconds; each sample's interval is
   * measured from it.
   */
  public long lastTimeReading;
  
  public ParseTimeTracker(ConnectionClassManager manager)
  {
    this.manager = manager;
    this.activeCount = new AtomicInteger();
    HandlerThread thread = new HandlerThread("ParseThread");
    thread.start();
    this.handler = new ParseHandler(thread.getLooper());
  }
  
  public static ParseTimeTracker getInstance()
  {
    return SingletonHolder.INSTANCE;
  }
  
  public void acquire()
  {
    // Only the 0-to-1 transition starts the loop, so nested acquires do not schedule duplicate
    // sampling chains.
    if (this.activeCount.getAndIncrement() == 0)
    {
      this.handler.sendEmptyMessage(1);
      this.lastTimeReading = SystemClock.elapsedRealtime();
    }
  }
  
  public void release()
  {
    // Only the drop back to 0 stops sampling. An extra release sends the count negative, and the
    // loop keeps running until a release brings it back to 0.
    if (this.activeCount.decrementAndGet() == 0) {
      this.handler.sendEmptyMessage(2);
    }
  }
  
  public static class SingletonHolder
  {
    public static final ParseTimeTracker INSTANCE = new ParseTimeTracker(ConnectionClassManager.getInstance());
  }
  
  public class ParseHandler
    extends Handler
  {
    public ParseHandler(Looper looper)
    {
      super(looper);
    }
    
    /**
     * The interval is now minus the previous reading. A reading at 5000 ms and a sample at 6000 ms
     * report the bytes over 1000 ms, and the time is advanced even when no byte count was
     * available.
     */
    public final void sampleUsage()
    {
      long bytes = ProcessMonitor.getInstance().readUidBytes(android.os.Process.myUid());
      synchronized (this)
      {
        long now = SystemClock.elapsedRealtime();
        // -1 means no reading was available
        if (bytes != -1L) {
          manager.addBandwidth(bytes, now - lastTimeReading);
        }
        lastTimeReading = now;
      }
    }
    
    // 1 samples and reschedules itself every second, 2 takes a last sample and stops
    @Override
    public void handleMessage(Message message)
    {
      // Any other message code throws, so only codes 1 and 2 may be sent to this handler.
      switch (message.what)
      {
      default: 
        throw new IllegalArgumentException("Unknown what=" + message.what);
      case 1: 
        sampleUsage();
        sendEmptyMessageDelayed(1, 1000L);
        return;
      case 2: 
        break;
      }
      sampleUsage();
      // Cancels the pending delayed sample so the loop ends after this final reading.
      removeMessages(1);
    }
  }
}
