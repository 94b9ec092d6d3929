/*
 * A deprecated contract for a pool that leases a ConnectionStream within a timeout and can be
 * closed.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectionPoolTimeoutException;

import java.util.concurrent.TimeUnit;

@Deprecated
public interface ConnectionPool2 {

    /**
     * The call may be interrupted while waiting, or it fails with a timeout exception.
     */
    ConnectionStream leaseConnection(
            long timeout,
            TimeUnit tunit) throws InterruptedException, ConnectionPoolTimeoutException;

    void close();

}
