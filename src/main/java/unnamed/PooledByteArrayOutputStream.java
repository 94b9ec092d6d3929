/*
 * ByteArrayOutputStream whose internal buffer is borrowed from a ByteArrayPool3 and returned to it
 * when the stream grows, closes or is finalized. Each write calls ensureCapacity first, so the
 * pool, not the superclass, supplies any larger buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool3 pool;

    public PooledByteArrayOutputStream(ByteArrayPool3 pool, int size) {
        this.pool = pool;
        // At least 256 bytes are requested, even when a smaller size is asked for.
        buf = this.pool.takeBuffer(Math.max(size, 256));
    }

    public final void ensureCapacity(int extra) {
        int newCount = count + extra;
        if (newCount <= buf.length) {
            return;
        }

        // Doubles the needed size to leave headroom. With count 300 and a 100-byte write, 800
        // bytes are requested.
        byte newBuffer[] = this.pool.takeBuffer(newCount * 2);
        // Only the count bytes written so far are copied before the old buffer goes back to the
        // pool.
        System.arraycopy(buf, 0, newBuffer, 0, count);
        this.pool.releaseBuffer(buf);
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        this.pool.releaseBuffer(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.releaseBuffer(buf);
    }

    @Override
    public synchronized void write(byte buffer[], int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }


}
