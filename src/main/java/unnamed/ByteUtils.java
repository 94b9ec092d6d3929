/*
 * Static byte-level helpers: a bounds check for offset/count ranges, a way to rethrow any
 * Throwable without declaring it, a byte-range comparison, and byte-order reversal for int and
 * short values.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // OR-ing offset and count gives a negative result when either is negative. The subtraction
        // form avoids the overflow that offset + count could cause.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    public static void sneakyThrow(Throwable t) {
        // Binding T to RuntimeException lets checked exceptions leave this method without a throws
        // clause. The cast is erased at run time, so the original throwable propagates unchanged.
        ByteUtils. <RuntimeException>sneakyThrow2(t);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T) t;
    }

    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; ++i) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    public static int reverseIntBytes(int i) {
        // Swaps the bytes end for end, for example 0x11223344 becomes 0x44332211.
        return ((i & 0xff000000) >>> 24) | ((i & 0x00ff0000) >>> 8)
                | ((i & 0x0000ff00) << 8) | ((i & 0x000000ff) << 24);
    }

    public static short reverseShortBytes(short i) {
        // Masking with 0xFFFF stops sign extension. For example, (short) 0x80FF becomes 0xFF80.
        int unsigned = i & 0xFFFF;
        return (short) (((unsigned & 0xFF00) >>> 8) | ((unsigned & 0x00FF) << 8));
    }
}
