/*
 * Base sink that passes write, flush, timeout and close straight to a wrapped sink; a subclass
 * overrides a method to intercept that call.
 */
package unnamed;

import java.io.IOException;

import okio.Timeout;

/**
 * A sink that forwards calls to another.
 */
public abstract class ForwardingSink2 implements Sink2 {
    public final Sink2 delegate;

    public ForwardingSink2(Sink2 delegate) {
        // Fails at construction instead of on the first forwarded call.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        // Prints the subclass name around the delegate's text, so nested wrappers print as a
        // chain.
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
