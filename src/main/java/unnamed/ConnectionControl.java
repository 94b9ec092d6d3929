/*
 * Deprecated interface whose two setters hand over a ConnectionPool2 and a ReleaseTrigger, each
 * able to throw IOException.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public interface ConnectionControl {
    void setConnectionRequest(ConnectionPool2 connectionRequest) throws IOException;

    void setReleaseTrigger(ReleaseTrigger releaseTrigger) throws IOException;
}
