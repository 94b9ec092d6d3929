package unnamed;

import java.util.concurrent.ThreadFactory;

/** A {@link ThreadFactory} that names its threads "RepeaterThread:N" from a shared counter. */
public final class RepeaterThreadFactory implements ThreadFactory {

    /**
     * The counter is shared through ExecutorPool, so names stay unique across factories. Daemon
     * status is inherited from the calling thread.
     */
    @Override
    public Thread newThread(Runnable runnable) {
        String name = String.format("RepeaterThread:%d", Integer.valueOf(ExecutorPool.getCounter().getAndIncrement()));
        return new Thread(runnable, name);
    }
}
