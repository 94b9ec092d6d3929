/*
 * Static helpers writing into a TableBuilder. createEntry builds a two-slot table with the status
 * byte in slot 0 and the value offset in slot 1. createByteVector copies an array into a byte
 * vector, last element first, and returns the vector's offset.
 */
package unnamed;

public final class FlatBufferEntryWriter extends BasePacket {
    public static int createEntry(TableBuilder builder, byte kStatus, int kValueOffset) {
        builder.startTable(2);
        builder.addOffsetField(1, kValueOffset);
        builder.addByteField(0, kStatus);
        return builder.endTable();
    }
    public static int createByteVector(TableBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]);
        return builder.endVector();
    }
}
