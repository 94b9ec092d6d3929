/*
 * Reads entry n of a table into the inherited offset and size fields. It uses a 4-byte buffer,
 * big-endian when streamReader.eof is set and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntry extends ContainerFormat.SampleInfo {

    public TableEntry(ByteSource byteSource, ContainerFormat.StreamReader streamReader, long initPos, int n) throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate(4);
        bytes.order(streamReader.eof ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes apart; the second value sits 8 bytes after the first
        long filePos = initPos + 16 * n;
        // Example: initPos 100 and n 2 read the offset at 132 and the size at 140.
        this.offset = byteSource.readValue(bytes, filePos);
        this.size = byteSource.readValue(bytes, filePos + 8);
    }
}
