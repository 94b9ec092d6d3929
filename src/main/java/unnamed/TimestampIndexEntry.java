/*
 * Reads an entry's timestamp as an unsigned int at a per-entry offset, in the byte order chosen by
 * the reader's eof flag.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TimestampIndexEntry extends ContainerFormat.IndexEntry {
    public TimestampIndexEntry(ByteSource byteSource, ContainerFormat.StreamReader streamReader, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(streamReader.eof ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // With length 100, flags 16 and i 2, the offset is 100 + 32 + 44 = 176.
        this.timestamp = byteSource.readUnsignedInt(allocate, streamReader.length + i * streamReader.flags + 44L);
    }
}
