/*
 * Adapts a LayeredSocketFactory to the LayeredSocketFactory2 interface by forwarding each call to
 * the wrapped delegate and returning its result unchanged.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * A Socket factory that delegates to another {@link LayeredSocketFactory}
 */
@Deprecated
public class DelegatingSocketFactory implements LayeredSocketFactory2 {

    /**
     * Receives every call; exceptions it throws reach the caller as they are.
     */
    public final LayeredSocketFactory delegate;

    /**
     * Constructs a DelegatingSocketFactory
     */
    public DelegatingSocketFactory(LayeredSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket connectSocket(Socket sock, InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                                ParameterStore parameterStore)
            throws IOException, UnknownHostException, ConnectTimeoutException {
        // Passes the socket, both addresses and the parameter store straight through.
        return this.delegate.connectSocket(sock, remoteAddress, localAddress, parameterStore);
    }

    @Override
    public Socket createLayeredSocket(Socket socket, String target, int port, ParameterStore parameterStore)
            throws IOException, UnknownHostException {
        // The parameter store is not forwarded here; the delegate's four-argument overload is
        // called with the literal true in its place.
        return this.delegate.createLayeredSocket(socket, target, port, true);
    }

    @Override
    public Socket createSocket(ParameterStore parameterStore)
            throws IOException {
        return this.delegate.createSocket(parameterStore);
    }

    @Override
    public boolean isSecure(Socket sock) throws IllegalArgumentException {
        return this.delegate.isSecure(sock);
    }

}
