/*
 * Declares a final class whose one accessor, getBytes, has a byte-array return type.
 */
package unnamed;

public final class ByteSource2 {
    public final byte[] getBytes() {
        throw null;
    }
}
