/*
 * Recycles byte arrays under a total byte budget. Each released buffer goes into two lists at
 * once: sortedBuffers, ordered by length for best-fit lookup, and recentBuffers, in release order
 * for eviction, while currentSize counts the bytes held. takeBuffer hands back the smallest pooled
 * buffer that is long enough, or allocates a new one. releaseBuffer inserts the buffer and then
 * drops the oldest ones until currentSize is within sizeLimit, with every public method
 * synchronized on the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool3 {
    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Array lengths are never negative, so this subtraction cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    public final List<byte[]> recentBuffers = new LinkedList<>();

    public final List<byte[]> sortedBuffers = new ArrayList<>(64);

    public int currentSize = 0;

    public final int sizeLimit;

    public ByteArrayPool3(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] takeBuffer(int bufferSizeNeeded) {
        for (int i = 0; i < sortedBuffers.size(); ++i) {
            byte[] buffer = sortedBuffers.get(i);

            // Because the list is ascending, the first hit is the smallest fit: with 256 and 1024
            // pooled, a request for 300 gets the 1024 array, which is longer than asked.
            if (buffer.length >= bufferSizeNeeded) {
                currentSize -= buffer.length;
                sortedBuffers.remove(i);
                // List removal matches by equals, which for arrays means the same instance.
                recentBuffers.remove(buffer);
                return buffer;
            }
        }

        return new byte[bufferSizeNeeded];
    }

    public synchronized void releaseBuffer(byte[] buffer) {
        // Null buffers and buffers longer than the whole budget are dropped rather than pooled.
        if (buffer == null || buffer.length > sizeLimit) {
            return;
        }

        recentBuffers.add(buffer);
        int pos = Collections.binarySearch(sortedBuffers, buffer, SIZE_COMPARATOR);
        if (pos < 0) {
            // A miss returns -(insertion point) - 1, so for example -3 becomes index 2, which
            // keeps the list sorted.
            pos = -pos - 1;
        }

        sortedBuffers.add(pos, buffer);
        currentSize += buffer.length;
        trimToSize();
    }

    public final synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            // The oldest release is evicted first, whatever its size.
            byte[] buffer = recentBuffers.remove(0);
            sortedBuffers.remove(buffer);
            currentSize -= buffer.length;
        }
    }

}
