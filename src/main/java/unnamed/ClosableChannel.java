/*
 * Contract for a closeable channel that can report whether it is open and readable, take a
 * priority, and shut down.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ClosableChannel extends Closeable {
    @Override
    void close() throws IOException;

    boolean isOpen();

    boolean isReadable();

    void setPriority(int priority);

    void shutdown() throws IOException;
}
