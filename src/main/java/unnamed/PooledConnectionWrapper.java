/*
 * Wraps a pooled ManagedHttpConnection and forwards I/O, socket and attribute calls to it. Before
 * forwarding, each guarded call runs assertNotShutdown, which throws once the wrapper is
 * terminated or detached. The volatile fields hold state shared between threads. abortConnection
 * and releaseConnection are synchronized and mark the wrapper terminated at most once, then return
 * it to connectionManager with the current idle timeout.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.impl.conn.ConnectionShutdownException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

@Deprecated
public abstract class PooledConnectionWrapper implements ConnectionStream, AttributeStore2 {

    public final TaskExecutor connectionManager;
    public volatile ManagedHttpConnection wrappedConnection;
    /**
     * Set true by cancel and cleared by release, which every send and receive call invokes.
     */
    public volatile boolean markedReusable;
    public volatile boolean terminated;
    /**
     * Defaults to Long.MAX_VALUE. setTimeout changes it, detach resets it, and both abort and
     * release pass it to the manager.
     */
    public volatile long idleTimeoutMillis;

    public PooledConnectionWrapper(
        final TaskExecutor connectionManager,
        final ManagedHttpConnection conn) {
        super();
        this.connectionManager = connectionManager;
        this.wrappedConnection = conn;
        this.markedReusable = false;
        this.terminated = false;
        this.idleTimeoutMillis = Long.MAX_VALUE;
    }

    @Override
    public void cancel() {
        this.markedReusable = true;
    }

    @Override
    public void release() {
        this.markedReusable = false;
    }

    @Override
    public boolean isStale() {
        if (isTerminated()) {
            return true;
        }
        ClosableChannel conn = getWrappedConnection();
        return conn == null || conn.isStale();
    }

    @Override
    public int getLocalPort() {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        return conn.getLocalPort();
    }

    @Override
    public InetAddress getRemoteAddress() {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        return conn.getRemoteAddress();
    }

    @Override
    public EntityHolder receiveResponseHeader() throws HttpException, IOException {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        // Clears markedReusable before each exchange with the connection.
        release();
        return conn.receiveResponseHeader();
    }

    @Override
    public SSLSession getSslSession() {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);

        SSLSession result = null;
        // Returns null when the connection is closed or its socket is not an SSLSocket.
        if (isOpen()) {
            final Socket sock = conn.getSocket();
            if (sock instanceof SSLSocket) {
                final SSLSocket sslSock = (SSLSocket) sock;
                result = sslSock.getSession();
            }
        }
        return result;
    }

    /**
     * Dropping the connection makes every guarded call throw afterwards, and isOpen return false.
     */
    public synchronized void detach() {
        this.wrappedConnection = null;
        this.idleTimeoutMillis = Long.MAX_VALUE;
    }

    @Override
    public synchronized void abortConnection() {
        // The terminated flag makes a second abort or release a no-op, so the manager receives the
        // wrapper only once.
        if (this.terminated) {
            return;
        }
        this.terminated = true;
        release();
        try {
            // Shutdown errors are swallowed so that the wrapper is still returned to the manager.
            shutdown();
        } catch (IOException ex) {
            // ignore
        }
        this.connectionManager.awaitTermination(
            this, this.idleTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    public TaskExecutor getManager() {
        return this.connectionManager;
    }

    @Override
    public boolean isResponseAvailable(int timeout) throws IOException {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        return conn.isResponseAvailable(timeout);
    }

    public ManagedHttpConnection getWrappedConnection() {
        return this.wrappedConnection;
    }

    public boolean isMarkedReusable() {
        return this.markedReusable;
    }

    @Override
    public void flush() throws IOException {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        conn.flush();
    }

    public boolean isTerminated() {
        return this.terminated;
    }

    @Override
    public Object getAttribute(final String id) {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        // Attributes exist only when the underlying connection is itself an AttributeStore2.
        // Otherwise reads give null and writes are ignored.
        if (conn instanceof AttributeStore2) {
            return ((AttributeStore2) conn).getAttribute(id);
        } else {
            return null;
        }
    }

    @Override
    public boolean isOpen() {
        ClosableChannel conn = getWrappedConnection();
        return conn != null && conn.isOpen();
    }

    @Override
    public void setSocketTimeout(int timeout) {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        conn.setSocketTimeout(timeout);
    }

    public final void assertNotShutdown(ManagedHttpConnection conn) throws ConnectionShutdownException {
        if (isTerminated() || conn == null) {
            throw new ConnectionShutdownException();
        }
    }

    @Override
    public synchronized void releaseConnection() {
        if (this.terminated) {
            return;
        }
        this.terminated = true;
        this.connectionManager.awaitTermination(
            this, this.idleTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void receiveResponseHeader(EntityHolder header) throws HttpException, IOException {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        release();
        conn.receiveResponseHeader(header);
    }

    @Override
    public void sendRequestEntity(ExpectContinueRequest request) throws HttpException, IOException {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        release();
        conn.sendRequestEntity(request);
    }

    @Override
    public void sendRequestHeader(HttpRequestHolder request) throws HttpException, IOException {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        release();
        conn.sendRequestHeader(request);
    }

    @Override
    public void setTimeout(final long duration, final TimeUnit timeUnit) {
        // A positive duration is converted to milliseconds (5 SECONDS gives 5000), and zero or
        // negative stores -1.
        if (duration > 0) {
            this.idleTimeoutMillis = timeUnit.toMillis(duration);
        } else {
            this.idleTimeoutMillis = -1;
        }
    }

    @Override
    public void setAttribute(final String id, final Object obj) {
        ManagedHttpConnection conn = getWrappedConnection();
        assertNotShutdown(conn);
        if (conn instanceof AttributeStore2) {
            ((AttributeStore2) conn).setAttribute(id, obj);
        }
    }

}
