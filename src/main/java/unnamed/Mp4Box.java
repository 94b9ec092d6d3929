/*
 * Writes an MP4 (ISO base media) box: a header with the total size and the four-character type,
 * followed by the contained boxes from BoxContainer. The header uses the 8-byte form. It uses the
 * 16-byte form with a 64-bit size when largeBox is set or the size reaches 2^32.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class Mp4Box extends BoxContainer implements StreamSink {

    public boolean largeBox;
    public String type;

    public Mp4Box(String type) {
        this.type = type;
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(this.header());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        long l = getContainerSize();
        // 8-byte header, or 16 bytes when a 64-bit size is needed
        return l + ((this.largeBox || 8L + l >= 0x100000000L) ? 16 : 8);
    }

    public ByteBuffer header() {
        ByteBuffer header;
        if (this.largeBox || this.getSize() >= 0x100000000L) {
            byte[] bytes = new byte[16];
            // A 32-bit size field of 1 marks, per the format, that the real size follows as 64
            // bits at offset 8.
            bytes[3] = 1;
            // getBytes on type must yield at least four bytes, or this throws
            // ArrayIndexOutOfBoundsException.
            bytes[4] = this.type.getBytes()[0];
            bytes[5] = this.type.getBytes()[1];
            bytes[6] = this.type.getBytes()[2];
            bytes[7] = this.type.getBytes()[3];
            header = ByteBuffer.wrap(bytes);
            ((Buffer) header).position(8);
            ByteWriter.writeInt64(header, this.getSize());
        } else {
            byte[] bytes = new byte[8];
            bytes[4] = this.type.getBytes()[0];
            bytes[5] = this.type.getBytes()[1];
            bytes[6] = this.type.getBytes()[2];
            bytes[7] = this.type.getBytes()[3];
            header = ByteBuffer.wrap(bytes);
            // Writes at position 0: for 100 bytes of contents the size is 108, stored in the first
            // four bytes ahead of the type.
            ByteWriter.writeInt32(header, this.getSize());
        }
        ((Buffer) header).rewind();
        return header;
    }

    @Override
    public void setListener(RequestOptions requestOptions) {
    }
}
