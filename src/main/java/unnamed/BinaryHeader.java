/*
 * Reads fixed-position header fields from a ByteSource in the byte order the caller picks. It
 * stores the program-header and section-header offsets, the entry sizes and the program-header
 * count on the inherited reader state. The three read methods pass this header and the source on
 * to entry readers that parse index, frame and sample records.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryHeader extends ContainerFormat.StreamReader {
    public final ByteSource source;

    public BinaryHeader(boolean bigEndian, ByteSource source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;
        ByteBuffer word = ByteBuffer.allocate(4);
        // One 4-byte scratch buffer is reused for every field read, so its byte order decides how
        // each half and word is decoded.
        word.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        source.readHalf(word, 16);

        // Words are read at 28 and 32, and halves at 42, 44 and 46. Each position is given as the
        // second argument to the source read call.
        this.programHeaderOffset = source.readWord(word, 28);
        this.sectionHeaderOffset = source.readWord(word, 32);
        this.programHeaderEntrySize = source.readHalf(word, 42);
        this.programHeaderCount = source.readHalf(word, 44);
        this.sectionHeaderEntrySize = source.readHalf(word, 46);
        source.readHalf(word, 48);
        source.readHalf(word, 50);

    }

    @Override
    public ContainerFormat.IndexEntry readIndex(int index) throws IOException {
        return new OffsetValueReader(source, this, index);
    }

    @Override
    public ContainerFormat.FrameInfo readFrame(long offset) throws IOException {
        return new RecordEntryReader(source, this, offset);
    }

    @Override
    public ContainerFormat.SampleInfo readSample(long offset, int index) throws IOException {
        return new SampleEntryReader(source, this, offset, index);
    }
}
