package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link g90} that forwards every call to a delegate, which can be replaced with
 * {@link #setDelegate}.
 */
public class DelegatingTimeout extends g90 {
    /**
     * This is never null, because the constructor and setDelegate both reject null.
     */
    public g90 delegate;

    /**
     * @param delegate underlying timeout. Can be swapped by calling {@link #setDelegate}.
     */
    public DelegatingTimeout(g90 delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    /** Replaces the timeout that this object delegates to with {@code delegate}. */
    public final DelegatingTimeout setDelegate(g90 delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
        return this;
    }

    public final g90 getDelegate() {
        return delegate;
    }

    /**
     * These calls return what the delegate returns, not this wrapper, so chained calls continue on
     * the delegate.
     */
    @Override  public g90 a(long timeout, TimeUnit unit) {
        return delegate.a(timeout, unit);
    }

    @Override public boolean b() {
        return delegate.b();
    }

    @Override public long c() {
        return delegate.c();
    }

    @Override public g90 a(long deadlineNanoTime) {
        return delegate.a(deadlineNanoTime);
    }

    @Override public g90 d() {
        return delegate.d();
    }

    @Override public g90 e() {
        return delegate.e();
    }

    /**
     * Exceptions from the delegate pass through unchanged.
     */
    @Override public void f() throws IOException {
        delegate.f();
    }
}
