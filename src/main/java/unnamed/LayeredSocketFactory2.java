package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface LayeredSocketFactory2 extends SecureSocketFactory {

	/**
	 * Return a socket connected over an existing socket.
	 * 
	 * @param socket
	 *            the plain socket to upgrade.
	 * @param host
	 *            the hostname from the request.
	 * @param port
	 *            the port from the request.
	 * @param params
	 *            the parameters of the connection.
	 * @return the upgraded socket
	 * @throws IOException
	 *             on error
	 * @throws UnknownHostException
	 *             if the host doesn't exist.
	 */
	Socket createLayeredSocket(Socket socket, String host, int port,
			ParameterStore params) throws IOException, UnknownHostException;

}
