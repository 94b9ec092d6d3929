/*
 * Packs values of any bit width into a ByteBuffer, high bit first, from the position the buffer
 * had at construction. bitOffset counts the bits written, and each write moves the position past
 * the last byte touched.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitWriter {
    public int bitOffset = 0;
    public ByteBuffer buffer;
    public int start;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.start = buffer.position();
    }

    /**
     * Bits are added, not ORed, so the target bits must start at zero. Example: at bitOffset 5,
     * writing 0b10110 in 5 bits puts 0b101 in this byte and 0b10 at the top of the next one, and
     * bitOffset becomes 10.
     */
    public void writeBits(int value, int numberOfBits) {
        int remainingInCurrentByte = 8 - (bitOffset % 8);
        if (numberOfBits <= remainingInCurrentByte) {
            int b = buffer.get(start + bitOffset / 8);
            b = b < 0 ? b + 256 : b;
            b += (value << remainingInCurrentByte - numberOfBits);
            if (b > 127) {
                b -= 256;
            }
            buffer.put(start + bitOffset / 8, (byte) b);
            bitOffset += numberOfBits;
        } else {
            int remainingNew = numberOfBits - remainingInCurrentByte;
            writeBits(value >> remainingNew, remainingInCurrentByte);
            // r = remainingNew bits
            int r = value & ((1 << (remainingNew)) - 1);
            writeBits(r, remainingNew);
        }
        ((Buffer) buffer).position(start + bitOffset / 8 + ((bitOffset % 8 > 0) ? 1 : 0));
    }
}
