/*
 * Deprecated contract for creating sockets, connecting them to a host and port from a given local
 * address with parameters, and telling whether a socket is secure.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface SocketFactoryCompat {

    Socket createSocket() throws IOException;

    Socket connectSocket(Socket sock, String host, int port,
                         InetAddress localAddress, int localPort, ParameterStore params)
            throws IOException, UnknownHostException, ConnectTimeoutException;

    boolean isSecure(Socket sock) throws IllegalArgumentException;

}
