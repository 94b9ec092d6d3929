/*
 * Buffers writes in front of a Sink2. Every write goes into the in-memory Buffer2 first and then
 * calls emit, which passes only the buffer's complete-segment byte count to the sink, so a partial
 * tail stays buffered. flush pushes everything and flushes the sink. close pushes what remains,
 * closes the sink even if that push failed, and marks the object closed. After close, every write,
 * emit and flush throws IllegalStateException, while a second close simply returns.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedOutputSink implements ByteSink2 {
    public final Buffer2 buffer = new Buffer2();
    public final Sink2 sink;
    public boolean closed;

    public BufferedOutputSink(Sink2 sink) {
        if (sink == null) throw new NullPointerException("sink == null");
        this.sink = sink;
    }

    @Override public Timeout timeout() {
        return sink.timeout();
    }

    /**
     * Appends byteCount bytes from source to the local buffer, then calls emit, so the sink
     * receives at most the completed segments right away.
     */
    @Override public void write(Buffer2 source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, byteCount);
        emit();
    }

    @Override public Buffer2 getBuffer() {
        return buffer;
    }

    /**
     * Safe to call again: once closed is set, later calls return at once and do not touch the
     * sink.
     */
    @Override public void close() throws IOException {
        if (closed) return;

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        Throwable thrown = null;
        // A failure while pushing the remaining bytes is only recorded, so the sink.close call
        // below still runs.
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            // When both the write and the close fail, the write's exception wins and the close
            // failure is dropped.
            if (thrown == null) thrown = e;
        }

        // The flag is set before any rethrow, so a failed close still counts as closed and is not
        // retried.
        closed = true;

        // The first recorded failure is handed to ByteUtils.throwUnchecked; this happens only
        // after the sink was closed and the flag was set.
        if (thrown != null) ByteUtils.throwUnchecked(thrown);
    }

    /**
     * Unlike emit, this pushes every buffered byte, complete segment or not, before flushing the
     * sink itself.
     */
    @Override public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override public ByteSink2 writeInt(int i) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeInt(i);
        return emit();
    }

    @Override public ByteSink2 writeShort(int s) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeShort(s);
        return emit();
    }

    @Override public ByteSink2 writeByte(int b) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(b);
        return emit();
    }

    @Override public boolean isOpen() {
        return !closed;
    }

    @Override public String toString() {
        return "buffer(" + sink + ")";
    }

    /**
     * Forwards only the byte count the buffer reports for complete segments, so small writes
     * collect until a segment fills, or until flush or close.
     */
    @Override public ByteSink2 emit() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    /**
     * Returns whatever Buffer2.write reports for the NIO buffer, after emitting completed
     * segments.
     */
    @Override public int write(ByteBuffer source) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        int result = buffer.write(source);
        emit();
        return result;
    }

    @Override public ByteSink2 writeBytes(byte[] source) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source);
        return emit();
    }

    @Override public ByteSink2 writeUtf8(String string) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(string);
        return emit();
    }

    @Override public ByteSink2 writeLong(long v) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeLong(v);
        return emit();
    }

    @Override public ByteSink2 writeRange(byte[] source, int offset, int byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, offset, byteCount);
        return emit();
    }
}
