/*
 * OutputStream adapter that forwards writes and flushes to a SessionOutputBuffer and rejects
 * writes after close. close() only marks the stream closed and flushes. It does not close the
 * buffer, and flush() still reaches the buffer after close.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class SessionOutputStream extends OutputStream {
    public final SessionOutputBuffer sessionBuffer;
    /**
     * Once true it stays true; both write overloads check it, flush does not.
     */
    public boolean closed = false;

    public SessionOutputStream(SessionOutputBuffer sessionBuffer) {
        Args.notNull(sessionBuffer, "Session output buffer");
        this.sessionBuffer = sessionBuffer;
    }

    @Override
    public void close() throws IOException {
        // The guard makes a second close() a no-op, so the buffer is flushed only on the first
        // call.
        if (!this.closed) {
            this.closed = true;
            this.sessionBuffer.flush();
        }
    }

    @Override
    public void flush() throws IOException {
        this.sessionBuffer.flush();
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        } else {
            this.sessionBuffer.write(b, off, len);
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Delegates to the ranged write, so the closed check and the forwarding happen in one
        // place; a null array fails at b.length.
        this.write(b, 0, b.length);
    }

    @Override
    public void write(int b) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        } else {
            this.sessionBuffer.writeByte(b);
        }
    }
}
