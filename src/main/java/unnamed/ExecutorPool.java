package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Two single-thread executors. Tasks with the same tag always land on the same thread and run in
 * submission order; different tags may run in parallel.
 */
public class ExecutorPool {
    private static final int CONCURRENCY = 2;
    public static final ExecutorService[] executors = new ExecutorService[CONCURRENCY];
    public static AtomicInteger counter = new AtomicInteger(0);

    static {
        for (int i = 0; i < CONCURRENCY; i++) {
            executors[i] = Executors.newSingleThreadExecutor(new RepeaterThreadFactory());
        }
    }

    public static AtomicInteger getCounter() {
        return counter;
    }

    /**
     * Submits the runnable to the single-thread executor picked by the tag.
     *
     * @param tag
     *            selects the executor
     * @param runnable
     *            runnable
     */
    public static void execute(final int tag, Runnable runnable) {
        // Java's % keeps the sign of the tag, so -3 % 2 is -1; abs turns that into slot 1.
        int slot = (tag % CONCURRENCY);
        slot = Math.abs(slot);
        executors[slot].submit(runnable);
    }

}
