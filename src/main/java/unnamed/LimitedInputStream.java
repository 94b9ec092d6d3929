/*
 * Caps how many bytes can be read or skipped after mark(readlimit) at readlimit, and lifts the cap
 * again on reset(). Each read or skip first shrinks the request through clampToLimit, then
 * subtracts the count actually returned through consumeLimit.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    // Bytes still readable since the last mark(); Integer.MIN_VALUE means no limit
    public int remainingLimit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public int available() throws IOException {
        // With a cap set, reports no more than the bytes still allowed.
        return this.remainingLimit == Integer.MIN_VALUE ? super.available() : Math.min(this.remainingLimit, super.available());
    }

    /**
     * Returns -1 once the cap is used up; otherwise returns the request shrunk to what is left.
     * For example, 5 left and 8 requested gives 5.
     */
    public final long clampToLimit(long j) {
        if (this.remainingLimit == 0) {
            return -1;
        }
        return (this.remainingLimit == Integer.MIN_VALUE || j <= ((long) this.remainingLimit)) ? j : (long) this.remainingLimit;
    }

    /**
     * A -1 count (end of stream) leaves the cap unchanged.
     */
    public final void consumeLimit(long j) {
        if (this.remainingLimit != Integer.MIN_VALUE && j != -1) {
            this.remainingLimit = (int) (((long) this.remainingLimit) - j);
        }
    }

    @Override
    public synchronized void mark(int i) {
        super.mark(i);
        // The cap equals readlimit, so mark(100) allows exactly 100 more bytes.
        this.remainingLimit = i;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset no cap applies until the next mark.
        this.remainingLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long j) throws IOException {
        long clampToLimit = clampToLimit(j);
        if (clampToLimit == -1) {
            // An exhausted cap makes skip report 0 bytes rather than -1.
            return 0;
        }
        j = super.skip(clampToLimit);
        consumeLimit(j);
        return j;
    }

    @Override
    public int read(@NonNull byte[] bArr, int i, int i2) throws IOException {
        int clampToLimit = (int) clampToLimit((long) i2);
        if (clampToLimit == -1) {
            // An exhausted cap reads as end of stream.
            return -1;
        }
        i = super.read(bArr, i, clampToLimit);
        consumeLimit(i);
        return i;
    }
}
