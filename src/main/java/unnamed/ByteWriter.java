package unnamed;

import java.nio.ByteBuffer;

/**
 * Utility class for writing scalar value types onto a ByteBuffer.
 */

public final class ByteWriter {
  public static void writeInt32(ByteBuffer destination, long source) {
    // Only the low 32 bits of source are kept; any higher bits are dropped.
    final int value = (int) source;
    destination.putInt(value);
  }

  public static void writeInt64(ByteBuffer destination, long source) {
    final long value = source;
    destination.putLong(value);
  }

  public static void writeByte(ByteBuffer destination, int source) {
    final byte value = (byte) (source & 0xff);
    destination.put(value);
  }

  /**
   * Writes big-endian whatever the buffer's byte order, e.g. 0x1234 gives 0x12 then 0x34.
   */
  public static void writeInt16(ByteBuffer destination, int source) {
    final int value = source & 0xffff;
    writeByte(destination, value >> 8);
    writeByte(destination, value & 0xff);
  }

  public static void writeInt24(ByteBuffer destination, int source) {
    // Only the low 24 bits are written, high byte first: 0x123456 gives 0x12, 0x34, 0x56.
    final int value = source & 0xffffff;
    writeInt16(destination, value >> 8);
    writeByte(destination, value);
  }

  /**
   * Writes a 16bit fixed point type - 8.8 (8 bits to the left of the dot , 8 bits to the
   * right !  )
   */
  public static void writeFixed88(ByteBuffer destination, double source) {
    // Scales by 256 and truncates toward zero, e.g. 1.5 becomes 0x0180.
    final short sValue = (short) (source * 0x100);
    destination.put((byte) ((sValue & 0xff00) >> 8));
    destination.put((byte) (sValue & 0xff));
  }

  /**
   * Writes a 32 bit fixed point signed type 2.30.
   */
  public static void writeFixed230(ByteBuffer destination, double source) {
    // Scales by 2^30, e.g. 0.5 becomes 0x20000000.
    final int sValue = (int) (source * (1 << 30));
    destination.put((byte) ((sValue & 0xff000000) >> 24));
    destination.put((byte) ((sValue & 0xff0000) >> 16));
    destination.put((byte) ((sValue & 0xff00) >> 8));
    destination.put((byte) (sValue & 0xff));
  }

  /**
   * Writes a 32bit fixed point type 16.16 (16 bits to the left of the dot, 16 bits to the right
   * !)
   */
  public static void writeFixed1616(ByteBuffer destination, double source) {
    // Scales by 65536, e.g. 1.5 becomes 0x00018000.
    final int sValue = (int) (source * 0x10000);
    destination.put((byte) ((sValue & 0xff000000) >> 24));
    destination.put((byte) ((sValue & 0xff0000) >> 16));
    destination.put((byte) ((sValue & 0xff00) >> 8));
    destination.put((byte) (sValue & 0xff));
  }

  public static void writeLanguageCode(ByteBuffer destination, String code) {
    if (code.getBytes().length != 3) {
      throw new IllegalArgumentException(
          "\"" + code + "\" language string isn't exactly 3 characters long!");
    }

    int vEnd = 0;

    for (int s = 0; s < 3; s++) {
      // Each byte minus 0x60 fills 5 bits, first character highest: "abc" gives (1<<10)+(2<<5)+3 =
      // 1091.
      vEnd += ((code.getBytes()[s] - 0x60) << ((2 - s) * 5));
    }

    writeInt16(destination, vEnd);
  }

  /**
   * Writes the bytes from StringUtil.toBytes followed by one zero byte.
   */
  public static void writeNullTerminatedString(ByteBuffer out, String val) {
    out.put(StringUtil.toBytes(val));
    writeByte(out, 0);
  }
}
