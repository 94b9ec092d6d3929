/*
 * Reads MP4 box fields from a ByteBuffer: unsigned integers of 8 to 64 bits, fixed-point numbers,
 * four-character codes, packed language codes and strings. Every reader advances the buffer by the
 * bytes it consumes, so calls must follow the field order of the box being parsed. The hand-built
 * readers take the most significant byte first, while readUInt32 follows the buffer's own byte
 * order.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * MP4文件相关工具类
 */

public final class Mp4ByteReader {
    /**
     * Consumes exactly length bytes; ByteBuffer.get throws BufferUnderflowException if fewer
     * remain.
     */
    public static String readString(ByteBuffer bb, int length) {
        byte [] bytes = new byte[length];
        bb.get(bytes);
        return ByteStrings.fromBytes(bytes);
    }

    /**
     * Maps a signed byte to 0..255, e.g. -1 becomes 255.
     */
    public static int toUnsigned(byte b) {
        return b < 0 ? b + 256 : b;
    }

    public static double readFixed230(ByteBuffer bb) {
        int value = 0;
        byte [] buffer = new byte[4];
        bb.get(buffer);
        for (int i = 0; i < 4; i++) {
            // Each byte is shifted into place and masked to drop its sign extension.
            value += buffer[i] << (3 - i) * 8 & (0xff << (3 - i) * 8);
        }
        // The signed 32-bit value is divided by 2^30, so 0x40000000 gives 1.0.
        return value / (1024.0 * 1024.0 * 1024.0);
    }

    public static double readFixed1616(ByteBuffer bb) {
        int value = 0;
        byte [] buffer = new byte[4];
        bb.get(buffer);
        for (int i = 0; i < 4; i++) {
            // Example: bytes 00 01 80 00 give 65536 + 32768 = 98304, and 98304 / 65536 = 1.5.
            value += buffer[i] << (3 - i) * 8 & (0xff << (3 - i) * 8);
        }
        return value / 65536.0;
    }

    public static float readFixed88(ByteBuffer bb) {
        short value = 0;
        byte [] buffer = new byte[2];
        bb.get(buffer);
        for (int i = 0; i < 2; i++) {
            // Signed 8.8 value: bytes 01 80 give 256 + 128 = 384, and 384 / 256 = 1.5.
            value += (short)((buffer[i]) << (1 - i) * 8 & (0xff << (1 - i) * 8));
        }
        return value / 256f;
    }


    public static String readLanguage(ByteBuffer bb) {
        int language = readUInt16(bb);
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 3; i++) {
            // Three 5-bit letters, most significant first, each offset by 0x60, and the top bit is
            // ignored; e.g. 0x15C7 yields "eng".
            int c = ((language >> (5 * (2 - i))) & 0x1f) + 0x60;
            sb.append((char) c);
        }

        return sb.toString();
    }

    public static int readUInt16(ByteBuffer bb) {
        int b1 = toUnsigned(bb.get());
        int b2 = toUnsigned(bb.get());

        // Example: bytes 0x01 0x02 give 258.
        return (b1 << 8) + b2;
    }

    public static int readUInt24(ByteBuffer bb) {
        int b1 = readUInt16(bb);
        int b2 = toUnsigned(bb.get());

        return (b1 << 8) + b2;
    }

    public static long readUInt32(ByteBuffer bb) {
        long a = (long)bb.getInt();
        // getInt is signed, so adding 2^32 restores the unsigned value, e.g. -1 becomes
        // 4294967295.
        if (a < 0) {
            a += 1L << 32;
        }
        return a;
    }

    public static long readUInt64(ByteBuffer bb) {
        long b1 = readUInt32(bb);

        long l = b1 << 32;
        // A high half of 2^31 or more does not fit a long and is rejected; otherwise the low half
        // is read next and added.
        if (l < 0)
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        return l + readUInt32(bb);
    }

    public static int readUInt8(ByteBuffer bb) {
        return toUnsigned(bb.get());
    }

    public static String readFourCC(ByteBuffer bb) {
        byte [] bs = new byte[4];
        bb.get(bs);
        try {
            // ISO-8859-1 maps each byte to one char, so four bytes give a code such as "trak".
            return new String(bs, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
