/*
 * Wraps a stream that should yield an expected number of bytes. It counts every byte read and
 * throws an IOException at end of stream if fewer than expectedLength arrived.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 一个记录剩下长度的InputStream，总是能根据 {@link #available()} 方法返回正确剩下的bytes数
 * 允许的情况下，我们总是倾向使用 {@link #recordReadCount(int)}中去决定异常抛出
 */
public final class LengthLimitInputStream extends FilterInputStream {
    /**
     * 期望的byte[]的长度
     */
    public final long expectedLength;

    /**
     * Running total of bytes returned so far, added to by recordReadCount.
     */
    public int bytesRead;

    public LengthLimitInputStream(@NonNull InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @NonNull
    public static InputStream wrap(@NonNull InputStream in, long expectedLength) {
        return new LengthLimitInputStream(in, expectedLength);
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready; for example, 100 expected, 60 read and 10 ready gives 40.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        recordReadCount(read >= 0 ? 1 : -1);
        return read;
    }

    /**
     * 记录读的数据，比较期望的数据与剩下的数据，当数据不对称时将会抛错
     */
    public final int recordReadCount(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else {
            // 期望值大于实际值
            if (expectedLength - bytesRead > 0) {
                throw new IOException("Failed to read all expected data"
                        + ", expected: " + expectedLength
                        + ", but read: " + bytesRead);
            }
        }
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Delegates to the three-argument read, so each chunk is counted exactly once.
        return read(buffer, /*byteOffset=*/ 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return recordReadCount(super.read(buffer, byteOffset, byteCount));
    }
}
