/*
 * Maps a byte to a char by using it as an index into TABLE.
 */
package unnamed;

public final class ByteLookup {

    public static final byte[] TABLE = {

    };

    public static char charAt(byte b) {
        return (char) TABLE[b];
    }

}
