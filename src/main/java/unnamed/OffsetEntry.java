/*
 * Reads one 8-byte table entry, a 4-byte offset then a 4-byte size, at offsetOfTable + 8 × index;
 * index 3 reads at +24 and +28, big-endian when stream.eof is set.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetEntry extends BinaryLayout.SampleInfo {

    public OffsetEntry(ByteSource source, BinaryLayout.StreamReader stream, long offsetOfTable, int index) throws IOException {
        ByteBuffer bufferSize = ByteBuffer.allocate(4);
        bufferSize.order(stream.eof?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN);
        long baseOffset = offsetOfTable+(8*index);
        offset = source.readInt(bufferSize, baseOffset);
        size = source.readInt(bufferSize, baseOffset+4);
    }

}
