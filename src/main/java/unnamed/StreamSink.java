/*
 * Contract for a body of known size that writes itself to a byte channel and accepts a
 * RequestOptions listener.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public abstract interface StreamSink {
    public abstract long getSize();

    public abstract void setListener(RequestOptions listener);

    public abstract void writeTo(WritableByteChannel channel) throws IOException;
}
