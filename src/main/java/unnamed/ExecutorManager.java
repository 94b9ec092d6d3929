/*
 * Lazily created process-wide holder for one shared cached thread pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {
    public static volatile ExecutorManager sInstance;

    public ExecutorService executor;

    /**
     * Double-checked locking on a volatile field, so only one instance is ever published.
     */
    public static ExecutorManager getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorManager.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized, so concurrent first calls create the pool only once.
     */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
