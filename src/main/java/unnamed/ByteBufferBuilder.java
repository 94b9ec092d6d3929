/*
 * Sets up a fixed-capacity ByteBuffer in little-endian byte order together with a BufferWriter
 * over it; flush hands the buffer to the writer and returns this builder for chaining.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteBufferBuilder {
    public ByteBuffer buffer;
    public BufferWriter writer;

    public ByteBufferBuilder(int capacity) {
        buffer = ByteBuffer.allocate(capacity);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        writer = new BufferWriter(buffer);
    }

    public final ByteBufferBuilder flush() {
        writer.write(buffer);
        return this;
    }
}
