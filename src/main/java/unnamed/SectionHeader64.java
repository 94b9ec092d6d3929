/*
 * Reads one entry header from a table that starts at streamReader.position with a stride of
 * bufferSize, filling the inherited offset, size, duration and frameTimestamp fields. Byte order
 * is big-endian when the reader's eof flag is set and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionHeader64
        extends ContainerFormat.FrameInfo {

    public SectionHeader64(ByteSource source,
                           ContainerFormat.StreamReader streamReader,
                           long position)
            throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(streamReader.eof ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: base 100, stride 64 and position 2 give offset 228, so the fields are read at
        // 228, 236, 244 and 268.
        long offset = streamReader.position + position * streamReader.bufferSize;
        this.offset = source.readUnsignedInt(byteBuffer, offset);
        this.size = source.readLong(byteBuffer, 8L + offset);
        this.duration = source.readLong(byteBuffer, 16L + offset);
        this.frameTimestamp = source.readLong(byteBuffer, offset + 40L);
    }

}
