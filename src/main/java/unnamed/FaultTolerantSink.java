package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * A {@link Sink} which forwards calls to another {@link Sink}, but can be
 * made to suppress I/O exceptions occurring on the underlying Sink.
 */
public class FaultTolerantSink extends ForwardingSink {
    /**
     * Set on the first IOException from the wrapped sink. After that, close and flush do nothing
     * and write discards its data.
     */
    public boolean failed;

    public FaultTolerantSink(Sink sink) {
        super(sink);
    }

    @Override
    public void close() throws IOException {
        if (failed) {
            return;
        }

        try {
            super.close();

        } catch (IOException e) {
            failed = true;
            // Once failed is set, every method returns early, so on a single thread this handler
            // runs at most once.
            onSinkError(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (failed) {
            return;
        }

        try {
            super.flush();

        } catch (IOException e) {
            failed = true;
            onSinkError(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (failed) {
            // The bytes are still consumed from source, so the caller's buffer ends up in the same
            // state as after a real write.
            source.skip(byteCount);
            return;
        }

        try {
            super.write(source, byteCount);

        } catch (IOException e) {
            failed = true;
            onSinkError(e);
        }
    }

    // Not meant to run on the base class; subclasses override it.
    public void onSinkError(IOException e) {
        throw null;
    }

}
