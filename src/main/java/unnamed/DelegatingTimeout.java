package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * A {@link Timeout} that forwards every call to a delegate, which can be replaced with
 * {@link #setDelegate}.
 */
public class DelegatingTimeout extends Timeout {
    /**
     * This is never null, because the constructor and setDelegate both reject null.
     */
    public Timeout delegate;

    /**
     * @param delegate underlying timeout. Can be swapped by calling {@link #setDelegate}.
     */
    public DelegatingTimeout(Timeout delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    /** Replaces the timeout that this object delegates to with {@code delegate}. */
    public final DelegatingTimeout setDelegate(Timeout delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
        return this;
    }

    public final Timeout getDelegate() {
        return delegate;
    }

    /**
     * These calls return what the delegate returns, not this wrapper, so chained calls continue on
     * the delegate.
     */
    @Override  public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    /**
     * Exceptions from the delegate pass through unchanged.
     */
    @Override public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }
}
