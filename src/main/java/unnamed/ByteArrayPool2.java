package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pool of reusable byte arrays. Every public method synchronizes on the instance.
 */
public class ByteArrayPool2 {
    /** The buffer pool, arranged both by last use and by buffer size */
    public final List<byte[]> recycledBuffers = new ArrayList<>();
    /**
     * Kept in ascending length order, so obtainBuffer finds the smallest buffer that fits.
     */
    public final List<byte[]> sortedBuffers = new ArrayList<>(64);

    /** The total size of the buffer in bytes. */
    public int currentPoolSize = 0;

    /**
     * The upper bound of the size of buffer that can be pooled.
     */
    public final int sizeLimit;

    /** Compares buffers by size. */
    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so this subtraction cannot overflow.
            return (lhs.length - rhs.length);
        }
    };


    public ByteArrayPool2(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns a buffer of at least the given size, from the pool if one is
     * available.
     * @param len the minimum length of the requested buffer
     * @return a byte[] buffer is always returned.
     */
    public synchronized byte[] obtainBuffer(int len) {
        // The first match in sorted order is the smallest buffer with length >= len. It may be
        // longer than len.
        for (int i = 0; i < sortedBuffers.size(); i++) {
            byte[] buf = sortedBuffers.get(i);
            if (buf.length >= len) {
                currentPoolSize -= buf.length;
                sortedBuffers.remove(i);
                // The buffer is removed from both lists so they stay in step.
                recycledBuffers.remove(buf);
                return buf;
            }
        }
        // On a miss, exactly len bytes are allocated. This buffer is not counted in
        // currentPoolSize.
        return new byte[len];
    }

    /**
     * Returns a buffer to the pool, discarding the buffer if the pool is full.
     * @param buffer the buffer to return to the pool.
     */
    public synchronized void recycle(byte[] buffer) {

        // Null buffers and buffers longer than sizeLimit are never pooled.
        if (null == buffer || buffer.length > sizeLimit) {
            return;
        }
        recycledBuffers.add(buffer);
        // With no equal-length entry, binarySearch returns -(insertion point) - 1. For example, -3
        // becomes index 2.
        int pos = Collections.binarySearch(sortedBuffers, buffer, SIZE_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        sortedBuffers.add(pos, buffer);
        currentPoolSize += buffer.length;
        trim();
    }

    /**
     * Removes buffers from the pool until it is under its size limit.
     */
    public final synchronized void trim() {
        // Evicts the buffers recycled earliest first, until the total bytes fit sizeLimit.
        while (currentPoolSize > sizeLimit) {
            byte[] buf = recycledBuffers.remove(0);
            sortedBuffers.remove(buf);
            currentPoolSize -= buf.length;
        }
    }
}
