/*
 * Shared, unbounded thread pool for background network work.
 */
package com.torbedor.net;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络线程池
 *
 */
public class NetExecutor {

    /**
     * A SynchronousQueue holds no tasks, so each task gets an idle or new thread with no upper
     * limit; threads beyond the 3 core ones exit after 600 s idle.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
            600L, TimeUnit.SECONDS,
            new SynchronousQueue());

    /**
     * 在线程池中执行任务
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
