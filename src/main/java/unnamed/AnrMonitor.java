/*
 * Watches for an application-not-responding condition by checking the system trace file and
 * passing a status code to AnrReporter. The constructor records with MonitorTracker, posts
 * timeoutTask after 4500 ms, and hands this monitor to the scheduler's postRepeated call. run
 * reports nothing while anrReported is true; a successful report sets it, and timeoutTask clears
 * it.
 */
package unnamed;

import java.io.File;

public class AnrMonitor implements Runnable {
   private static final String TRACE_FILE = "/data/anr/traces.txt";
   public final AnrReporter reporter;
   /**
    * The flag is volatile because both run and timeoutTask write it, and the scheduler may call
    * them on different threads.
    */
   public volatile boolean anrReported = false;
   public Runnable timeoutTask = new Runnable() {
      @Override
      public void run() {
         anrReported = false;
      }
   };

   public AnrMonitor(AnrReporter reporter) {
      this.reporter = reporter;
      getTraceFileLastModified();
      MonitorTracker.record(2L);
      TaskScheduler.getInstance().postDelayed((long)4500, timeoutTask);
      TaskScheduler.getInstance().postRepeated((long)5000, this, 40, (long)5000);
   }

   public final boolean isTraceFileReadable() {
      File traceFile = new File(TRACE_FILE);
      return traceFile.exists() && traceFile.canRead();
   }

   public final long getTraceFileLastModified() {
      File traceFile = new File(TRACE_FILE);
      return traceFile.exists() ? traceFile.lastModified() : 0;
   }

   @Override
   public void run() {
      if (!anrReported) {
         int result;
         String title;

         // A readable trace file gives code 200 with its path; otherwise the code is 100 with a
         // null path.
         if (isTraceFileReadable()) {
            title = TRACE_FILE;
            result = 200;
         } else {
            title = null;
            result = 100;
         }

         boolean reported = reporter.report(result, title, 25);
         if (reported) {
            anrReported = true;
         }
      }
   }
}
