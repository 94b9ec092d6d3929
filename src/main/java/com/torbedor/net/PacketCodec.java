/*
 * Builds and decodes packets with the 8-byte header shown above. buildPacket writes the header
 * with a fixed seed and, when asked, transforms the payload with unscramble; scramble reverses it
 * and is what DecodingInputStream applies. Both advance an int state once per byte and return it,
 * so data can be processed in pieces if each call gets the state returned by the previous one.
 */
package com.torbedor.net;

/**
 * 数据包编解码器
 * 
 * 数据包格式（多字节字段为小端序）：
 * +------------+------------+------------+------------+
 * |  Ver (1B)  |  HLen (1B) | Flags (2B) | Seed (4B)  |
 * +------------+------------+------------+------------+
 * |                Payload (N bytes)                   |
 * +----------------------------------------------------+
 */
public class PacketCodec {

    public static final short VERSION = 1;
    public static final short HEADER_LENGTH = 8;
    public static final short FLAG_ENCODED = 0x01;
    public static final short FLAG_ENCRYPTED = 0x02;
    public static final short FLAG_CHECKSUM = 0x04;

    public boolean flag;
    public byte[] header = new byte[HEADER_LENGTH];
    public int offset;

    public PacketCodec() {
    }

    /**
     * 构建数据包
     * @param payload 数据载荷
     * @param encrypted 是否加密
     * @return 编码后的数据包
     */
    public static byte[] buildPacket(byte[] payload, boolean encrypted) {
        int payloadLen = payload.length;
        int seed = 572146543;
        
        byte[] packet = new byte[HEADER_LENGTH + payloadLen];
        packet[0] = VERSION;
        packet[1] = HEADER_LENGTH;
        
        // When encrypted is true the flags word is FLAG_ENCODED (0x01); otherwise it is 0.
        short flags = encrypted ? FLAG_ENCODED : 0;
        writeShort(packet, 2, flags);
        
        writeInt(packet, 4, seed);
        
        System.arraycopy(payload, 0, packet, HEADER_LENGTH, payloadLen);
        
        // 加密载荷部分
        if (encrypted) {
            // The payload was already copied in above, so it is transformed in place, starting
            // from the seed written at bytes 4-7.
            unscramble(packet, HEADER_LENGTH, payloadLen, seed);
        } else {
            System.arraycopy(payload, 0, packet, HEADER_LENGTH, payloadLen);
        }
        
        return packet;
    }

    public void reset() {
        offset = 0;
    }

    // ========== 工具方法 ==========

    public static void writeShort(byte[] buf, int offset, short value) {
        // Little-endian: writeShort(buf, 0, 0x1234) stores 0x34 and then 0x12, and readShort reads
        // it back; values above 0x7FFF come back negative but keep their bits.
        buf[offset] = (byte) (value & 0xFF);
        buf[offset + 1] = (byte) ((value >>> 8) & 0xFF);
    }

    public static void writeInt(byte[] buf, int offset, int value) {
        buf[offset] = (byte) (value & 0xFF);
        buf[offset + 1] = (byte) ((value >>> 8) & 0xFF);
        buf[offset + 2] = (byte) ((value >>> 16) & 0xFF);
        buf[offset + 3] = (byte) ((value >>> 24) & 0xFF);
    }

    public static short readShort(byte[] buf, int offset) {
        int high = (buf[offset + 1] & 0xFF) << 8;
        int low = buf[offset] & 0xFF;
        return (short) (high | low);
    }

    public static int readInt(byte[] buf, int offset) {
        int b0 = (buf[offset] & 0xFF);
        int b1 = (buf[offset + 1] & 0xFF) << 8;
        int b2 = (buf[offset + 2] & 0xFF) << 16;
        int b3 = (buf[offset + 3] & 0xFF) << 24;
        return b0 | b1 | b2 | b3;
    }

    /**
     * 解码载荷数据（unscramble 的逆操作），返回更新后的密钥状态
     */
    public static int scramble(byte[] data, int offset, int length, int key) {
        int state = key;
        for (int i = offset; i < offset + length; i++) {
            byte b = data[i];
            // The state update wraps on int overflow. Bits 16-23 of the new state are XORed into
            // the byte, which is then inverted and bit-rotated: bits 0-2 move to 5-7, bits 3-5 to
            // 2-4 and bits 6-7 to 0-1, so 0x01 becomes 0x20.
            state = state * 215065 + 6623931;
            byte inverted = (byte) ~(byte) (b ^ (byte) ((state >>> 16) & 0xFF));
            // 位旋转
            data[i] = (byte) (((inverted & 0x07) << 5) | ((inverted & 0x38) >>> 1) | ((inverted & 0xC0) >>> 6));
        }
        return state;
    }

    /**
     * 编码载荷数据，返回更新后的密钥状态
     */
    public static int unscramble(byte[] data, int offset, int length, int key) {
        int state = key;
        for (int i = offset; i < offset + length; i++) {
            byte b = data[i];
            state = state * 215065 + 6623931;
            // 逆位操作
            byte rotated = (byte) (((b & 0x03) << 6) | ((b & 0x1C) << 1) | ((b & 0xE0) >>> 5));
            data[i] = (byte) ((byte) ~rotated ^ (byte) ((state >>> 16) & 0xFF));
        }
        return state;
    }
}
