/*
 * Buffers writes to a wrapped stream in a byte array borrowed from a ByteArrayPool, and returns
 * that array to the pool on close. Small writes are copied into the buffer and sent out whenever
 * it fills or flush is called. A write at least as long as the buffer, arriving while the buffer
 * is empty, goes straight to the wrapped stream.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferOutputStream extends OutputStream {
    @NonNull
    public final OutputStream out;
    public byte[] buffer;
    public int count;

    public ByteArrayPool bufferPool;

    public PooledBufferOutputStream(@NonNull OutputStream out, @NonNull ByteArrayPool bufferPool) {
        // Requests a 64 KiB (65536-byte) array; the logic below uses buffer.length rather than the
        // requested size.
        this(out, bufferPool, 64 * 1024);
    }

    @VisibleForTesting
    public PooledBufferOutputStream(@NonNull OutputStream out, ByteArrayPool bufferPool, int size) {
        this.out = out;
        this.bufferPool = bufferPool;
        buffer = bufferPool.get(size, byte[].class);
    }

    @Override
    public void write(@NonNull byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public void write(@NonNull byte[] bytes, int offset, int byteCount) throws IOException {
        int written = 0;
        do {
            int remaining = byteCount - written;
            int currentOffset = offset + written;
            // Bypassing only with an empty buffer keeps bytes in order: with a 65536-byte buffer
            // and count 0, a 100000-byte write goes straight out.
            if (count == 0 && remaining >= buffer.length) {
                out.write(bytes, currentOffset, remaining);
                return;
            }
            // Otherwise copy what fits: with count 60000 and 10000 remaining, 5536 bytes fill the
            // buffer and flush it, and the next pass buffers the other 4464.
            int numBytes = Math.min(remaining, buffer.length - count);
            System.arraycopy(bytes, currentOffset, buffer, count, numBytes);
            count += numBytes;
            written += numBytes;
            flushIfFull();
        } while (written < byteCount);
    }

    @Override
    public void write(int b) throws IOException {
        // There is room here because every write that fills the buffer flushes it at once.
        buffer[count++] =(byte)b;
        flushIfFull();
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed even if flushing throws; the buffer goes back to the pool
        // only when both steps succeed.
        try {
            flush();
        } finally {
            out.close();
        }
        releaseBuffer();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    public final void flushIfFull() throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    public final void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    public final void releaseBuffer() {
        // The null check makes a second release do nothing, so the same array is not returned to
        // the pool twice.
        if (buffer != null) {
            bufferPool.put(buffer);
            buffer = null;
        }
    }
}
