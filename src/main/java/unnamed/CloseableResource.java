/*
 * Marker interface: a Closeable that adds no methods of its own.
 */
package unnamed;

import java.io.Closeable;

public abstract interface CloseableResource
        extends Closeable
{
}
