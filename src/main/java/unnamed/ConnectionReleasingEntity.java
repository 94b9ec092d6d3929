/*
 * Wraps a content entity so that reading, writing or consuming it lets go of its connection. With
 * releaseOnClose set, the content is closed and the connection cancelled; otherwise the connection
 * is released and the content is left alone. getContent hands this object to a
 * ReleasingInputStream as its watcher, and the eofReached, streamClosed and streamAbort methods
 * below act on that stream. Each release path ends in releaseConnectionQuietly, which nulls the
 * field, so a later release, abort or stream callback finds null and does nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

@Deprecated
public class ConnectionReleasingEntity extends EntityWrapper implements
        ReleaseTrigger, StreamWatcher {
    /**
     * Null once the connection has been released or aborted; every method checks it first.
     */
    public ConnectionStream connection;
    public final boolean releaseOnClose;

    public ConnectionReleasingEntity(final ContentEntity entity, final ConnectionStream connection,
                                     final boolean releaseOnClose) {
        super(entity);
        // A null connection is rejected here, so null in the field later only means the connection
        // was already let go.
        Args.notNull(connection, "Connection");
        this.connection = connection;
        this.releaseOnClose = releaseOnClose;

    }


    public final void releaseConnection() throws IOException {
        if (this.connection == null) {
            return;
        }
        try {
            if (this.releaseOnClose) {
                HttpEntityUtils.closeEntity(this.wrappedEntity);
                this.connection.cancel();
            } else {
                this.connection.release();
            }
        } finally {
            // Runs even when close, cancel or release throws, so the field is cleared and the
            // exception still propagates.
            releaseConnectionQuietly();
        }
    }

    /**
     * Releases the underlying connection and clears the reference to it.
     */
    public void releaseConnectionQuietly() throws IOException {
        if (this.connection != null) {
            try {
                this.connection.releaseQuietly();
            } finally {
                //然后将connection对象置空
                this.connection = null;
            }
        }
    }

    @Override
    public boolean isRepeatable() {
        // Reported as not repeatable because reading the content or writing it out gives up the
        // connection.
        return false;
    }

    @Override
    public InputStream getContent() throws IOException {
        return new ReleasingInputStream(this.wrappedEntity.getContent(), this);
    }

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {
        super.writeTo(outStream);
        // Reached only when writing completes without an exception; a failed write leaves the
        // connection in place for abort or a later release.
        releaseConnection();
    }

    @Deprecated
    @Override
    public void consumeContent() throws IOException {
        releaseConnection();
    }

    @Override
    public void abort() throws IOException {
        if (this.connection != null) {
            try {
                this.connection.abort();
            } finally {
                this.connection = null;
            }
        }
    }

    @Override
    public boolean eofReached(final InputStream inStream)
            throws IOException {
        try {
            if (this.connection != null) {
                if (this.releaseOnClose) {
                    // Closes the stream the caller is reading from, not the wrapped entity.
                    inStream.close();
                    this.connection.cancel();
                } else {
                    this.connection.release();
                }
            }
        } finally {
            releaseConnectionQuietly();
        }
        return false;
    }

    @Override
    public boolean streamClosed(final InputStream inStream)
            throws IOException {
        try {
            if (this.connection != null) {
                if (this.releaseOnClose) {
                    // Read before closing so the catch below can tell whether the connection was
                    // already closed; a SocketException is rethrown only if it was open, and
                    // swallowed otherwise.
                    final boolean open = this.connection.isOpen();
                    try {
                        inStream.close();
                        this.connection.cancel();
                    } catch (SocketException ex) {
                        if (open) {
                            throw ex;
                        }
                    }
                } else {
                    this.connection.release();
                }
            }
        } finally {
            releaseConnectionQuietly();
        }
        return false;
    }

    @Override
    public boolean streamAbort(final InputStream inStream) throws IOException {
        if (this.connection != null) {
            // Aborts the connection but leaves the field set.
            this.connection.abort();
        }
        return false;
    }

}
