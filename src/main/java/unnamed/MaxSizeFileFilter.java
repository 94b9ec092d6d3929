package unnamed;

import java.io.File;

/**
 * File filter which accepts files whose size is not larger than the size passed to the constructor.
 */
public class MaxSizeFileFilter extends BaseFileFilter {
    // variables
    public final long maxSize;

    /**
     * Constructor taking a max size parameter.
     */
    public MaxSizeFileFilter(long maxSize) {
        // Zero and negative limits are rejected, so every filter accepts at least some non-empty
        // files.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    /**
     * Accepts the file if its size does not exceed the max size.
     */
    @Override
    public boolean accept(File file, long size, int firstByte) {
        // The bound is inclusive: with maxSize 1024, a 1024-byte file passes and a 1025-byte file
        // does not. file and firstByte are ignored.
        return size <= maxSize;
    }
}
