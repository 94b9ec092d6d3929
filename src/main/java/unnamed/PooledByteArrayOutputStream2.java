package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream2 extends ByteArrayOutputStream{
    public final ByteArrayPool2 pool;

    public PooledByteArrayOutputStream2(ByteArrayPool2 pool, int defaultSize) {
        this.pool = pool;
        // Asks the pool for at least 256 bytes, e.g. a defaultSize of 10 still requests 256.
        this.buf = this.pool.obtainBuffer(Math.max(defaultSize, 256));
    }

    /**
     * Makes sure that the internal buffer can hold count + extraBytes bytes.
     * @param extraBytes number of bytes about to be written
     */
    public final void ensureCapacity(int extraBytes) {
        // Growth is needed only once the pending bytes no longer fit behind count.
        if (count + extraBytes <= buf.length) {
            //The internal buffer is already large enough
            return;
        }

        //Take a buffer of twice the required size from the pool
        int newCapacity = 2 * (count + extraBytes);
        // E.g. count 500 plus 20 extra bytes on a 512-byte buffer requests 1040 bytes.
        byte[] temp = this.pool.obtainBuffer(newCapacity);
        //copy the contents of the original array to the newly allocated array
        System.arraycopy(buf, 0, temp, 0, count);
        // The old buffer goes back to the pool only after its bytes have been copied.
        this.pool.recycle(buf);

        this.buf = temp;
    }

    @Override
    public void close() throws IOException {
        this.pool.recycle(this.buf);
        // After close, buf is null, so any further write fails.
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.recycle(this.buf);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        // Growing here first means ByteArrayOutputStream.write never reallocates on its own, so
        // every buffer comes from the pool.
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
