/*
 * Adapts a SocketFactoryCompat to the SecureSocketFactory interface by forwarding each call to the
 * wrapped delegate. connectSocket splits the socket addresses into the host name, port, local
 * address and local port that the delegate takes, and createSocket drops its parameters. Equality
 * and hashing follow the delegate.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

@Deprecated
public class SocketFactoryAdapter implements SecureSocketFactory {

    public final SocketFactoryCompat delegate;

    public SocketFactoryAdapter(final SocketFactoryCompat sf) {
        this.delegate = sf;
    }

    @Override
    public java.net.Socket connectSocket(
            final java.net.Socket socket, final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final ParameterStore params) throws IOException, UnknownHostException, ConnectTimeoutException {
        // getHostName may do a reverse lookup when the address was built from a bare IP. With no
        // local address, null and port 0 are passed on.
        String host = remoteAddress.getHostName();
        int port = remoteAddress.getPort();
        InetAddress local = null;
        int localPort = 0;
        if (localAddress != null) {
            local = localAddress.getAddress();
            localPort = localAddress.getPort();
        }
        return this.delegate.connectSocket(socket, host, port, local, localPort, params);
    }

    @Override
    public java.net.Socket createSocket(final ParameterStore params) throws IOException {
        return this.delegate.createSocket();
    }

    @Override
    public boolean isSecure(final java.net.Socket sock) throws IllegalArgumentException {
        return this.delegate.isSecure(sock);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Two adapters are equal when their delegates are equal. Any other object is compared with
        // the delegate itself, so an adapter can equal its bare delegate.
        if (obj instanceof SocketFactoryAdapter) {
            return this.delegate.equals(((SocketFactoryAdapter) obj).delegate);
        } else {
            return this.delegate.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

}
