package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Socket factory for the HTTP client: creates sockets, connects them using ParameterStore
 * settings, and reports whether a socket is secure.
 */
@Deprecated
public interface SecureSocketFactory {

    /**
     * Connects a socket to the given remote address.
     *
     * @param sock          the socket to connect
     * @param remoteAddress the remote address
     * @param localAddress  the local address
     * @param params        the parameters
     * @throws IOException          if an I/O error occurs
     * @throws UnknownHostException if the IP address of the host cannot be
     *                              determined
     */
    Socket connectSocket(Socket sock, InetSocketAddress remoteAddress,
                         InetSocketAddress localAddress, ParameterStore params)
            throws IOException, UnknownHostException, ConnectTimeoutException;

    /**
     * Creates a new socket.
     *
     * @param params the parameters
     * @throws IOException if an I/O error occurs
     */
    Socket createSocket(ParameterStore params) throws IOException;

    /**
     * Checks whether a socket provides a secure connection.
     *
     * @param socket the socket to check
     * @return   <code>true</code> if the socket provides a secure connection
     * @throws IllegalArgumentException
     *    if the argument is invalid
     */
    boolean isSecure(Socket socket) throws IllegalArgumentException ;
}
