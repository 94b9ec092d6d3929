/*
 * Writes a two-slot table holding type at slot 0 and length at slot 1, returning endTable's
 * result.
 */
package unnamed;

public final class FixedHeaderEncoder extends BasePacket {

    public static int encode(TableBuilder builder, byte type, int length) {
        builder.startTable(2);
        builder.addInt(1, length);
        builder.addByte(0, type);
        return builder.endTable();
    }
}
