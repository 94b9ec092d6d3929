/*
 * Writes one thirteen-slot table through TableBuilder and returns the value endTable gives back.
 * Slot numbers follow the parameter order, type at 0 through tail at 12, but values are added
 * widest first: the long, then the ints, then the two bytes.
 */
package unnamed;

public final class ExtendedHeaderEncoder extends BasePacket {

    public static int encode(TableBuilder builder, byte type, int id, int mid, byte version, int dest, int src, int timeout, int pos, long optional, int ttl, int retry, int length, int tail) {
        builder.startTable(13);
        builder.addLong(8, optional);
        builder.addInt(12, tail);
        builder.addInt(11, length);
        builder.addInt(10, retry);
        builder.addInt(9, ttl);
        builder.addInt(7, pos);
        builder.addInt(6, timeout);
        builder.addInt(5, src);
        builder.addInt(4, dest);
        builder.addInt(2, mid);
        builder.addInt(1, id);
        builder.addByte(3, version);
        builder.addByte(0, type);
        return builder.endTable();
    }
}
