package unnamed;

import java.io.IOException;

import okio.Timeout;

/**
 * A {@link BufferSource} which forwards calls to another. Useful for subclassing.
 */
public abstract class ForwardingSink3 implements BufferSource {
    /**
     * Set once and never null, as the constructor enforces.
     */
    public final BufferSource delegate;

    /**
     * Construct a new instance that forwards to {@code delegate}.
     */
    public ForwardingSink3(BufferSource delegate) {
        // Fails at construction rather than on the first forwarded call.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    /**
     * Returns the delegate.
     */
    public final BufferSource getDelegate() {
        return delegate;
    }

    /**
     * Forwards to the delegate.
     */
    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    /**
     * Close the delegate (just forwards the method call)
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        // Gives e.g. "MySink(...)". For an anonymous subclass the simple name is empty, giving
        // just "(...)".
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
