package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Stands for okio.Timeout under its shrunk name: the time limit and deadline of an I/O operation.
 * It is a real okio Timeout; the shrunk members hand on to okio's: a(timeout, unit) = timeout,
 * b() = hasDeadline, c() = deadlineNanoTime(), a(deadline) = deadlineNanoTime(long),
 * d() = clearTimeout, e() = clearDeadline, f() = throwIfReached.
 */
public class g90 extends okio.Timeout {

    public g90 a(long timeout, TimeUnit unit) {
        timeout(timeout, unit);
        return this;
    }

    public boolean b() {
        return hasDeadline();
    }

    public long c() {
        return deadlineNanoTime();
    }

    public g90 a(long deadlineNanoTime) {
        deadlineNanoTime(deadlineNanoTime);
        return this;
    }

    public g90 d() {
        clearTimeout();
        return this;
    }

    public g90 e() {
        clearDeadline();
        return this;
    }

    public void f() throws IOException {
        throwIfReached();
    }
}
