/*
 * Fills offset, size, duration and frameTimestamp for one index entry from four 4-byte integers,
 * read big-endian when info.eof is set and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordEntryReader extends ContainerFormat.FrameInfo {

    public RecordEntryReader(ByteSource reader, ContainerFormat.StreamReader info, long index) throws IOException {
        ByteBuffer entryBuffer = ByteBuffer.allocate(4);
        entryBuffer.order(
                (info.eof ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN));
        // Example: position 100, bufferSize 24 and index 2 give an entry start of 148, so the
        // fields are read from 148, 152, 156 and 168.
        long entryPosn = info.position + (index * info.bufferSize);

        offset = reader.readInt(entryBuffer, entryPosn);
        size = reader.readInt(entryBuffer, entryPosn + 4);
        duration = reader.readInt(entryBuffer, entryPosn + 8);
        frameTimestamp = reader.readInt(entryBuffer, entryPosn + 20);
    }
}
