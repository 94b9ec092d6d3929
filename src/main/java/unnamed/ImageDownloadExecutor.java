/*
 * Gives the app one lazily created thread pool for image downloads, fed by a 20-slot queue that
 * the pool and clearTasks share. getInstance builds the pool with double-checked locking on the
 * class. clearTasks drops every queued task and purges cancelled ones, or, when a field is null,
 * creates a new queue or a new pool.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageDownloadExecutor {
    public static ImageDownloadExecutor instance;
    public ThreadPoolExecutor executor;
    public ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(20);

    public ImageDownloadExecutor() {
        int processors = Runtime.getRuntime().availableProcessors();
        final int nThreads;
        // Example: on a 2-core device the pool keeps 2 core threads and can grow to 3; on 3 or
        // more cores it keeps 4 and can grow to 5.
        if (processors < 3) {
            nThreads = 2;
        } else {
            nThreads = 4;
        }
        // Threads above the core count start only when the 20-slot queue is full, and idle ones
        // end after 1200 ms; with all threads busy and the queue full, the default abort policy
        // rejects new tasks.
        executor = new ThreadPoolExecutor(nThreads, nThreads + 1, 1200, TimeUnit.MILLISECONDS, workQueue, new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger();
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, ":NetworkImageLib ImageDownloadExecutor" + threadCount.getAndIncrement());
            }
        });
    }

    public static ImageDownloadExecutor getInstance() {
        if (instance == null) {
            synchronized (ImageDownloadExecutor.class) {
                if (instance == null) {
                    instance = new ImageDownloadExecutor();
                }
            }
        }
        return instance;
    }

    public void clearTasks() {
        if (workQueue != null) {
            workQueue.clear();
        } else {
            workQueue = new ArrayBlockingQueue<>(20);
        }
        if (executor != null) {
            executor.purge();
        } else {
            // This new pool has 4 threads whatever the processor count and takes the current
            // workQueue.
            executor = new ThreadPoolExecutor(4, 4, 1200, TimeUnit.MILLISECONDS, workQueue, new ThreadFactory() {
                public final AtomicInteger threadCount = new AtomicInteger();
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, ":NetworkImageLib ImageDownloadExecutor#clearAllTasks" + threadCount.getAndIncrement());
                }
            });
        }
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

}
