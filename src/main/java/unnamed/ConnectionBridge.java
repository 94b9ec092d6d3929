/*
 * Abstract bridge whose one static field holds the active implementation; code that needs the
 * internal header, TLS, response-code and connection-pool operations calls them on
 * ConnectionBridge.instance. The class itself does nothing, since every method is abstract.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Hooks into internal connection-pool, header and TLS handling, exposed through {@link #instance}.
 */
public abstract class ConnectionBridge {
    /**
     * Null until some code assigns an implementation, and public and non-final, so it can be
     * replaced at any time; it must be set before any hook is called through it.
     */
    public static ConnectionBridge instance;

    public abstract void addLenient(Headers2.Builder builder, String line);

    public abstract void addLenient(Headers2.Builder builder, String name, String value);

    public abstract void applyTlsConfig(ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);

    public abstract int getCode(Response.Builder responseBuilder);

    public abstract boolean isIdle(ConnectionPool3 pool, RealConnection connection);

    public abstract Socket findSocket(ConnectionPool3 pool, Address2 address, StreamAllocation streamAllocation);

    public abstract RealConnection findConnection(ConnectionPool3 pool, Address2 address,
                                                  StreamAllocation streamAllocation, Route route);

    public abstract boolean equalsNonHost(Address2 a, Address2 b);

    public abstract void put(ConnectionPool3 pool, RealConnection connection);

    public abstract ListenerRegistry getConnectionPool(ConnectionPool3 connectionPool);
}
