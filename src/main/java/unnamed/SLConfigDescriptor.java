/*
 * Holds a descriptor with tag 6 whose content is one byte, predefined. parseContent reads that
 * byte as an unsigned value, and toByteBuffer writes the tag, a length of 1 and the value into
 * three bytes, matching the fixed size that getSize reports.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

@dm0(tags = 6)
public class SLConfigDescriptor extends BaseDescriptor {
    public int predefined;

    public SLConfigDescriptor() {
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }

    public ByteBuffer toByteBuffer() {
        ByteBuffer out = ByteBuffer.allocate(3);
        ByteWriter.writeByte(out, 6);
        ByteWriter.writeByte(out, 1);
        ByteWriter.writeByte(out, this.predefined);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && SLConfigDescriptor.class == o.getClass()) {
            SLConfigDescriptor that = (SLConfigDescriptor) o;
            // Equality needs the exact same class and the same predefined value, and hashCode is
            // that value, so equal descriptors hash alike.
            return this.predefined == that.predefined;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.predefined;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{predefined=" + this.predefined + '}';
    }

    @Override
    public void parseContent(ByteBuffer bb) throws IOException {
        this.predefined = Mp4ByteReader.readUInt8(bb);
    }

    public int getSize() {
        return 3;
    }
}
