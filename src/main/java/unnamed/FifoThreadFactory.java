/*
 * Creates pool threads that all join one thread group kept in ThreadPools and created on first
 * use, each one step below normal priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class FifoThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        // 所有线程放在同一个thread group中
        ThreadGroup group = null;
        if (ThreadPools.getThreadGroup() != null) {
            group = ThreadPools.getThreadGroup();
        }
        else {
            // The first call stores the new group so that every later thread joins it.
            group = new FifoThreadGroup(this, "ThreadPoolByFIFOQueue");
            ThreadPools.setThreadGroup(group);
        }

        Thread t = new Thread(group, runnable);
        t.setPriority(Thread.NORM_PRIORITY - 1);
        t.setName("FIFO Thread");

        return t;
    }
}
