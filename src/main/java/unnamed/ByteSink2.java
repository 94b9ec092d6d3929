/*
 * A byte sink that is also a NIO writable channel and exposes its Buffer2. Every write method, and
 * emit, returns a ByteSink2, so calls can be chained, e.g. writeInt then writeUtf8 then emit.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface ByteSink2 extends Sink2, WritableByteChannel {
    Buffer2 getBuffer();

    ByteSink2 writeUtf8(String string) throws IOException;

    ByteSink2 writeRange(byte[] source, int offset, int byteCount) throws IOException;

    ByteSink2 writeByte(int b) throws IOException;

    ByteSink2 writeShort(int value) throws IOException;

    ByteSink2 writeInt(int value) throws IOException;

    ByteSink2 writeLong(long value) throws IOException;

    ByteSink2 writeBytes(byte[] content) throws IOException;

    ByteSink2 emit() throws IOException;

    @Override
    void flush() throws IOException;
}
