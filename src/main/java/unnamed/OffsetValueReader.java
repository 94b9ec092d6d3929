/*
 * Reads a 4-byte word into timestamp at offset length + indexInGroup × flags + 28. The word is
 * read big-endian when eof is set, little-endian otherwise. For example, length 100, flags 16 and
 * index 2 read at offset 160.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetValueReader extends ContainerFormat.IndexEntry {
    public OffsetValueReader(ByteSource arrayBuffer, ContainerFormat.StreamReader blockSize, int indexInGroup) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(blockSize.eof ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        timestamp = arrayBuffer.readWord(buffer, blockSize.length + indexInGroup * blockSize.flags + 28L);
    }
}
