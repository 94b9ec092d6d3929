/*
 * Writes a five-field packet through PacketBuilder: field 0 is fixed at 2, and fields 1 to 4 hold
 * type, length, version and status.
 */
package unnamed;

public final class PacketWriter extends BasePacket {

  public static int encodePacket(PacketBuilder builder, int type, int length, int version, short status) {
    builder.startFields(5);
    builder.putInt(3, version);
    builder.putInt(2, length);
    builder.putInt(1, type);
    builder.putShort(4, status);
    builder.putByte(0, (byte) 2);
    return builder.finish();
  }

}
