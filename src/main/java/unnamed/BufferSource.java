package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A Closeable source read into Buffer2 sinks. Both read and close can throw IOException.
 */
public interface BufferSource extends Closeable {

    long read(Buffer2 sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
