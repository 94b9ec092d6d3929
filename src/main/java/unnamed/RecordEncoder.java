/*
 * Writes one six-slot table with a long, an int and three shorts at fixed slot indexes plus a
 * boolean, and returns whatever endTable yields.
 */
package unnamed;

public final class RecordEncoder extends BasePacket {

    public static int encode(TableBuilder builder,
                             boolean like, long gid, short hight, int uid, short upload, short share) {
        builder.startTable(6);
        builder.addLong(1, gid);
        builder.addInt(3, uid);
        builder.addShort(5, share);
        builder.addShort(4, upload);
        builder.addShort(2, hight);
        builder.addBoolean(like);
        return builder.endTable();
    }

}
