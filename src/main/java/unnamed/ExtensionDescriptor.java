/*
 * Descriptor that keeps its whole payload as raw bytes and prints them in hex.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tags = {0x13})
public class ExtensionDescriptor extends BaseDescriptor {
    public byte[] bytes;

    @Override
    public void parseContent(ByteBuffer bb) throws IOException {
        // A total size of zero leaves bytes null, which toString prints as null.
        if (getTotalSize() > 0) {
            bytes = new byte[getTotalSize()];
            bb.get(bytes);
        }
    }

    @Override
    public String toString() {
        return "ExtensionDescriptor" + "{bytes=" + (bytes == null ? "null" : HexUtils3.toHex(bytes)) + '}';
    }
}
