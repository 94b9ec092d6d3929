/*
 * Accumulates bitmap allocation sizes per key and reports keys whose total passes a threshold.
 * onBitmapLoaded measures the bitmap on the caller's thread and hands the bookkeeping to a shared
 * four-thread pool. There, each task first runs the throttled trimCache and then adds the size to
 * the key's total in a 50-entry LRU. trimCache scans a snapshot of that LRU and records each
 * reported key in trimmedKeys, so a key is reported at most once per instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BitmapReportCache implements BitmapLoadListener {
   /**
    * Minimum uptime gap between scans: 300000 ms, which is five minutes.
    */
   private static final long CHECK_DELTA = 300000L;
   private static final long SIZE_THRESHOLD = 1073741824L;
   /**
    * Core and maximum sizes are both 4 and the queue is unbounded, so extra tasks wait in the
    * queue rather than adding threads; the discard policy drops a task only when the pool rejects
    * it.
    */
   public static final Executor executor = new ThreadPoolExecutor(4, 4, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
      public final AtomicInteger threadCount = new AtomicInteger(0);

      @Override
      public Thread newThread(@NonNull Runnable runnable) {
         return new Thread(runnable, "HugeStreamReport" + this.threadCount.getAndIncrement());
      }
   }, new ThreadPoolExecutor.DiscardPolicy());
   public final LruCache2<String, Long> bitmapSizes = new LruCache2<>(50);
   public long lastTrimTime;
   public final Collection<String> trimmedKeys = new HashSet<>();

   @Override
   public void onBitmapLoaded(final String key, Bitmap bitmap) {
      // Measured before queuing, so the queued task holds only the key and the number, not the
      // bitmap.
      final long size = BitmapUtils.getAllocationSize(bitmap);
      runOnExecutor(new Runnable() {
         @Override
         public void run() {
            BitmapReportCache.this.trimCache();
            Long previous = BitmapReportCache.this.bitmapSizes.get(key);
            if (previous == null) {
               BitmapReportCache.this.bitmapSizes.put(key, size);
            } else {
               BitmapReportCache.this.bitmapSizes.put(key, previous + size);
            }

         }
      });
   }

   public static void runOnExecutor(final Runnable task) {
      if (task != null) {
         executor.execute(new Runnable() {
            @Override
            public void run() {
               try {
                  task.run();
               } catch (Throwable e) {
                  LogUtils3.reportException(e, true);
               }

            }
         });
      }

   }

   // At most once per CHECK_DELTA, reports every key whose accumulated size exceeds the threshold, each key only once.
   public final void trimCache() {
      long now = SystemClock.uptimeMillis();
      synchronized (this) {
         if (now - this.lastTrimTime < CHECK_DELTA) {
            return;
         }

         this.lastTrimTime = now;
      }

      Map<String, Long> sizes = this.bitmapSizes.snapshot();
      synchronized (this) {
         for (Map.Entry<String, Long> entry : sizes.entrySet()) {
            String key = entry.getKey();
            // Example: totals of 700000000 and then 500000000 add up to 1200000000, which is above
            // 1073741824, so the key is reported on the next scan.
            if (!this.trimmedKeys.contains(key) && entry.getValue() > SIZE_THRESHOLD) {
               AnalyticsReporter.reportHugeStream(key);
               this.trimmedKeys.add(key);
            }
         }
      }
   }
}
