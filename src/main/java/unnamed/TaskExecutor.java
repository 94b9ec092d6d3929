/*
 * Deprecated contract for scheduling a task with state, awaiting a stream's termination within a
 * timeout, and shutting down.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

@Deprecated
public interface TaskExecutor {
    TaskQueue getScheduler();

    ConnectionPool2 schedule(TaskCallable task, Object state);

    void awaitTermination(ConnectionStream stream, long timeout, TimeUnit unit);

    void shutdown();
}
