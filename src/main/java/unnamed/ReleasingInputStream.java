/*
 * Guards a wrapped stream so it is let go at most once, and lets a strategy object decide, per
 * event, whether letting go also closes it. Reaching end of data consults isJpeg, an I/O failure
 * or abort consults isPng, and close consults isWebp. Each of these paths nulls the wrapped
 * reference in a finally block, so later reads find no stream even if closing threw. After close
 * or abort, every read or available call throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} and delegates all reads to it. When the wrapped
 * stream reaches its end, is aborted or is closed, the release strategy decides
 * whether the wrapped stream gets closed; without a strategy it is always closed.
 */
public class ReleasingInputStream extends InputStream implements
        ReleaseTrigger {

    /**
     * Null once released; ensureOpen then returns false, so reads return -1 and available returns
     * 0 without touching any stream.
     */
    public InputStream wrapped;
    public final ImageFormatChecker releaseStrategy;
    /**
     * Set by close and abort, and checked before the wrapped reference, so a closed stream throws
     * instead of reporting end of data.
     */
    public boolean closed;

    public ReleasingInputStream(final InputStream inputStream, final ImageFormatChecker strategyIn) {
        super();
        dt6.a(inputStream, "Wrapped stream");
        wrapped = inputStream;
        closed = false;
        releaseStrategy = strategyIn;
    }

    public void handleEndOfStream(final int byteCountOrEOF) throws IOException {
        // Only a negative result, the end-of-data marker, releases the stream; a zero-byte read
        // leaves it open.
        if (wrapped != null && byteCountOrEOF < 0) {
            try {
                boolean close = releaseStrategy != null ? releaseStrategy.isJpeg(this.wrapped) : true;
                if (close) {
                    this.wrapped.close();
                }
            } finally {
                wrapped = null;
            }
        }
    }

    @Override
    public int available() throws IOException {
        int result = 0;
        if (ensureOpen()) {
            try {
                result = wrapped.available();
            } catch (final IOException ex) {
                // On a failure the stream is released through the abort path before the exception
                // is rethrown to the caller.
                releaseWrapped();
                throw ex;
            }
        }
        return result;
    }

    @Override
    public void abort() throws IOException {
        closed = true;
        releaseWrapped();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        closeWrapped();
    }

    public void releaseWrapped() throws IOException {
        if (wrapped != null) {
            try {
                boolean close = releaseStrategy != null ? releaseStrategy.isPng(this.wrapped) : true;
                if (close) {
                    this.wrapped.close();
                }
            } finally {
                wrapped = null;
            }
        }
    }

    public void closeWrapped() throws IOException {
        if (wrapped != null) {
            try {
                boolean close = releaseStrategy != null ? releaseStrategy.isWebp(this.wrapped) : true;
                if (close) {
                    this.wrapped.close();
                }
            } finally {
                wrapped = null;
            }
        }
    }

    public boolean ensureOpen() throws IOException {
        if (closed) {
            throw new IOException("Attempted read on closed stream.");
        }
        return wrapped != null;
    }

    @Override
    public int read() throws IOException {
        int result = -1;
        if (ensureOpen()) {
            try {
                result = wrapped.read();
                handleEndOfStream(result);
            } catch (final IOException ex) {
                releaseWrapped();
                throw ex;
            }
        }
        return result;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        int read = -1;
        if (ensureOpen()) {
            try {
                read = wrapped.read(b, off, len);
                handleEndOfStream(read);
            } catch (final IOException ex) {
                releaseWrapped();
                throw ex;
            }
        }
        return read;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        // Reads into the whole array, so a null array fails with NullPointerException at b.length.
        return read(b, 0, b.length);
    }

}
