/*
 * Process-wide thread pool behind a lazily created singleton: getInstance builds it on first use,
 * execute hands tasks to it, and release shuts it down and clears the singleton so the next
 * getInstance starts a fresh pool.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理工具类
 */
public class ThreadPoolManager {

    public static volatile ThreadPoolManager instance;
    public BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    public ExecutorService executor = null;

    public ThreadPoolManager() {
        // 获得当前CPU的核心数
        int cpuNums = Runtime.getRuntime().availableProcessors();
        // With an unbounded queue, ThreadPoolExecutor adds threads beyond the core size (one per
        // CPU) only when the queue rejects, so the pool stays at the core size; AbortPolicy then
        // throws mainly after shutdown.
        executor = new ThreadPoolExecutor(cpuNums, cpuNums * 2, 1, TimeUnit.SECONDS,
                taskQueue, new ThreadPoolExecutor.AbortPolicy() // AbortPolicy：拒绝时抛出异常
        );
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) instance = new ThreadPoolManager();
            }
        }
        return instance;
    }

    /**
     * 释放
     */
    public static void release() {
        if (instance != null) {
            synchronized (ThreadPoolManager.class) {
                if (instance != null) {
                    instance.executor.shutdownNow();
                    instance.executor = null;
                    instance = null;
                }
            }
        }
    }

    /**
     * 异步方式执行任务block
     */
    public final void execute(Runnable r) {
        // Reads the field once into a local so a concurrent release cannot null it between the
        // check and the call; after release, tasks sent to this instance are dropped without
        // error.
        ExecutorService executor = this.executor;
        if (executor != null) {
            executor.execute(r);
        }
    }

}
