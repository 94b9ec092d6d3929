/*
 * Reads fields of any bit width from a ByteBuffer, taking bits from the most significant end of
 * each byte first. A bit cursor counted from the buffer's position at construction tracks
 * progress. After each read, the buffer's position moves past every byte touched.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitStreamReader {
    public ByteBuffer buffer;
    /**
     * Counts bits consumed since startPosition, not since the start of the buffer.
     */
    public int bitOffset;
    public int startPosition;

    public BitStreamReader(ByteBuffer buffer) {
        this.buffer = buffer;
        startPosition = buffer.position();
    }

    public boolean readBoolean() {
        return readBits(1) == 1;
    }

    public int remainingBits() {
        return buffer.limit() * Byte.SIZE - bitOffset;
    }

    public int readBits(int numBits) {
        // This is an absolute get, so the buffer position does not drive the read; only bitOffset
        // does.
        int temp = buffer.get(startPosition + bitOffset / Byte.SIZE);
        // Bytes are signed in Java, so adding 256 turns, for example, -74 into 182 (0xB6).
        if (temp < 0) {
            temp += 256;
        }

        int bitsLeftInByte = Byte.SIZE - bitOffset % Byte.SIZE;
        int result;
        if (numBits <= bitsLeftInByte) {
            // The left shift drops the bits already read and the mask trims the overflow. For
            // example, with bitOffset 3 and numBits 4 on 0xB6 (10110110), the byte becomes
            // 10110000, and shifting right by 3 + (5 - 4) = 4 gives 1011 = 11.
            temp <<= bitOffset % Byte.SIZE;
            temp &= 0x000000FF;
            result = temp >> (bitOffset % Byte.SIZE + (bitsLeftInByte - numBits));
            bitOffset += numBits;

        } else {
            // The requested bits span a byte boundary: read the rest of this byte, then the remainder
            int bitsNeeded = numBits - bitsLeftInByte;
            // For example, with bitOffset 6 and numBits 5: bitsLeftInByte is 2, so the top result
            // is readBits(2) shifted left by 3, and readBits(3) supplies the low bits.
            result = readBits(bitsLeftInByte) << bitsNeeded;
            result += readBits(bitsNeeded);
        }
        ((Buffer) buffer).position(startPosition + (int) Math.ceil(bitOffset / (double) Byte.SIZE));
        return result;
    }
}
