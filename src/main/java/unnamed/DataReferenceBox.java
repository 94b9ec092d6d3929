/*
 * Writes an MP4 "dref" full box: the header, then version, flags and an entry count, followed by
 * the child boxes it contains.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class DataReferenceBox extends Mp4Box implements FlagsSettable {
    public int version = 0;
    public int flags = 0;

    public DataReferenceBox() {
        super("dref");
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(header());
        // Eight bytes: one for version, three for flags and four for the child count.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        ByteWriter.writeByte(allocate, version);
        ByteWriter.writeInt24(allocate, flags);
        ByteWriter.writeInt32(allocate, (long) getBoxes().size());
        ((Buffer)allocate).rewind();
        // The buffer was rewound above so that all eight bytes are sent; without the rewind the
        // position would sit at 8 and nothing would go out.
        writableByteChannel.write(allocate);
        writeBoxes(writableByteChannel);
    }

    @Override
    public void setFlags(int i) {
        flags = i;
    }

    @Override
    public long getSize() {
        // The payload is the children plus the eight bytes above; e.g. if getContainerSize returns
        // 40, size is 48 and the result is 56.
        long size = getContainerSize() + 8;
        // The box header takes 16 bytes when a 64-bit size is needed, else 8.
        return (largeSize || 8 + size >= 4294967296L) ? 16 + size : size + 8;
    }
}
