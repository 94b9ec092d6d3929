package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * A Closeable source read into okio Buffer sinks (a copy of okio's Source). Both read and close
 * can throw IOException.
 */
public interface BufferSource extends Closeable {

    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
