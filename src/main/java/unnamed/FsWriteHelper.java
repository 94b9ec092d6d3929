/*
 * Static helpers that drive an fs0 through fixed call sequences and return the int that each
 * sequence ends with.
 */
package unnamed;

public final class FsWriteHelper extends BasePacket {

    // Builds a four-field table and returns its offset.
    public static int writeHeader(fs0 fs, int field0, byte command, int requestid, int field3) {
        fs.b(4);
        fs.b(3, field3);
        fs.b(2, requestid);
        fs.b(0, field0);
        fs.a(1, command);
        int offset = fs.b();
        return offset;
    }

    public static int writeIntArray(fs0 fs, int[] values) {
        fs.a(4, values.length, 4);
        // Walks from the last index to index 0, so values[length-1] is passed first. An empty
        // array makes no per-element calls, and a null array throws at values.length.
        for (int i = values.length -1; i >= 0; i--) {
            fs.a(values[i]);
        }

        return fs.a();
    }

    /**
     * Makes exactly the same calls in the same order as writeIntArray.
     */
    public static int writeReversedIntArray(fs0 fs, int[] values) {
        fs.a(4, values.length, 4);
        for (int i = values.length -1; i >= 0; i--) {
            fs.a(values[i]);
        }

        return fs.a();
    }

}
