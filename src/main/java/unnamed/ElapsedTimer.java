/*
 * Records one timed interval with System.nanoTime and releases a one-count latch when the interval
 * ends, so waiters wake on either finish or cancel.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class ElapsedTimer {
    public final CountDownLatch latch = new CountDownLatch(1);
    /**
     * -1 means not yet set, and each method throws when called out of order or a second time.
     */
    public long startTime = -1, endTime = -1;

    public void start() {
        if (startTime != -1) throw new IllegalStateException();
        startTime = System.nanoTime();
    }

    public void finish() {
        if (endTime != -1 || startTime == -1) throw new IllegalStateException();
        endTime = System.nanoTime();
        latch.countDown();
    }

    public void cancel() {
        if (endTime != -1 || startTime == -1) throw new IllegalStateException();
        // Stores an end one nanosecond before the start, so end minus start is -1, which sets a
        // cancelled run apart from a finished one.
        endTime = startTime - 1;
        latch.countDown();
    }
}
