/*
 * Deprecated extension of SecureSocketFactory that builds a new socket on top of an already open
 * socket for a given host and port.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface LayeredSocketFactory extends SecureSocketFactory {
    Socket createLayeredSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException;
}
