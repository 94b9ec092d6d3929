/*
 * Decodes the common header of a descriptor: it records the tag, reads the size field seven bits
 * per byte for as long as each byte's top bit is set, and then gives the subclass exactly that
 * many content bytes before moving past them.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Base class for all MPEG4 Systems Descriptors
 */
@DescriptorTag(tags = 0)
public abstract class BaseDescriptor {
    public int tag;
    public int sizeOfInstance;

    public int sizeByteCount;

    /**
     * Adds one byte to the size field and the content. A two-byte size field with 133 content
     * bytes gives 136.
     */
    public int getTotalSize() {
        return sizeOfInstance + 1 + sizeByteCount;
    }

    public int getSizeByteCount() {
        return sizeByteCount;
    }

    public int getSizeOfInstance() {
        return sizeOfInstance;
    }

    @Override
    public String toString() {
        return "BaseDescriptor" + "{tag=" + tag + ", sizeOfInstance="
                + sizeOfInstance + '}';
    }

    public final void parseHeader(int tag, ByteBuffer bb) throws IOException {
        this.tag = tag;
        int i = Mp4ByteReader.readUInt8(bb);
        int sizeByteCount = 1;
        sizeOfInstance = i & 127;
        // The bytes 0x81, 0x05 give size 1, then (1 << 7) | 5 = 133, with sizeByteCount 2.
        while ((i >>> 7) == 1) {
            i = Mp4ByteReader.readUInt8(bb);
            sizeByteCount++;
            sizeOfInstance = (sizeOfInstance << 7) | (i & 127);
        }
        this.sizeByteCount = sizeByteCount;
        // The slice starts at the content and its limit is sizeOfInstance, so parseContent cannot
        // read beyond it. Afterwards the outer position moves forward by that size, whatever
        // parseContent consumed.
        ByteBuffer content = bb.slice();
        ((Buffer) content).limit(sizeOfInstance);
        parseContent(content);
        ((Buffer) bb).position(bb.position() + sizeOfInstance);
    }

    public abstract void parseContent(ByteBuffer bb) throws IOException;
}
