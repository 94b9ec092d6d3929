/*
 * Static holder for one shared executor and a settable ThreadGroup. The executor is created on
 * first use and again whenever it has been shut down. execute2 submits tasks to it while holding
 * the class lock.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static Executor executor;

    public static ThreadGroup sThreadGroup;

    public static ThreadGroup setThreadGroup(ThreadGroup threadGroup) {
        sThreadGroup = threadGroup;
        return threadGroup;
    }

    public static ThreadGroup getThreadGroup() {
        return sThreadGroup;
    }

    public static Executor createExecutor() {
        // With a core size of 0 and an unbounded queue, the maximum size is never reached. Tasks
        // queue and run one at a time, in submission order, on a single worker that exits as soon
        // as the queue drains.
        executor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new FifoThreadFactory());
        return executor;
    }

    public static Executor getExecutor() {
        // The cast to ExecutorService holds because createExecutor builds a ThreadPoolExecutor.
        if (executor == null || ((ExecutorService) executor).isShutdown()) {
            synchronized (ThreadPools.class) {
                executor = createExecutor();
            }
        }

        return executor;
    }

    public static void execute2(Runnable running) {
        synchronized (ThreadPools.class) {
            getExecutor().execute(running);
        }
    }
}
