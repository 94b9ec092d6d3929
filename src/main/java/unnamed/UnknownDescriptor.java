/*
 * Keeps the raw bytes of a descriptor whose content is not parsed further, as a bounded view over
 * the input buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends BaseDescriptor {

    public ByteBuffer data;

    static {
        Logger.getLogger(UnknownDescriptor.class.getName());
    }

    @Override
    public void parseContent(ByteBuffer data) throws IOException {
        // slice starts at the input's current position without moving it, and the limit caps the
        // view at getSizeOfInstance bytes. A size larger than the remaining bytes makes limit
        // throw IllegalArgumentException.
        this.data = (ByteBuffer) ((Buffer) data.slice()).limit(getSizeOfInstance());
    }

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }
}
