/*
 * Deprecated client connection contract that exposes the underlying socket, binds a socket to a
 * target host with optional SSL and parameters, and upgrades the protocol.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;

import java.io.IOException;
import java.net.Socket;

@Deprecated
public interface ManagedHttpConnection extends ClientConnection, InetConnection
{
    boolean isSecure();

    Socket getSocket();

    void bindSocket(Socket socket, HttpHost host) throws IOException;

    void bindSocket(Socket socket, HttpHost host, boolean should_use_ssl, ParameterStore cookieSpec) throws IOException;

    void upgradeProtocol(boolean secure, ParameterStore params) throws IOException;
}
