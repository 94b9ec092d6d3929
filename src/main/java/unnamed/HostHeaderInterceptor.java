/*
 * Adds a Host header to outgoing requests that lack one. The host comes from the client context's
 * target host, or else from the remote address and port of the context's connection when that
 * connection is an InetConnection. When no host is found, HTTP/1.0 requests go on without the
 * header and later versions fail with a ProtocolException.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.ProtocolVersion;

import java.io.IOException;
import java.net.InetAddress;

public class HostHeaderInterceptor implements RequestProcessor {

    @Override
    public void process(HttpRequestHolder request, AttributeStore2 context) throws HttpException, IOException {
        Args.notNull(request, "HTTP request");
        final ClientContext clientContext = ClientContext.adapt(context);
        final ProtocolVersion ver = request.getRequestLine().getProtocolVersion();
        if (request.getRequestLine().getMethod().equalsIgnoreCase("CONNECT")
                && ver.lessEquals(HttpVersion.HTTP_1_0)) {
            // Do not add Host header for CONNECT requests with HTTP/1.0
            return;
        }

        if (!request.containsHeader("Host")) {
            HttpHost target = clientContext.getTargetHost();
            if (target == null) {
                // Fall back to the connection's remote address when the context has no target host
                final ClosableChannel conn = clientContext.getConnection();
                if (conn instanceof InetConnection) {
                    final InetConnection inetconn = (InetConnection) conn;
                    final InetAddress address = inetconn.getRemoteAddress();
                    final int port = inetconn.getRemotePort();
                    // An unresolved remote address leaves target null, so the version check below
                    // decides the outcome.
                    if (address != null) {
                        target = new HttpHost(address.getHostName(), port);
                    }
                }
                if (target == null) {
                    // Host is optional up to HTTP/1.0, so its absence is not an error there.
                    if (ver.lessEquals(HttpVersion.HTTP_1_0)) {
                        return;
                    }
                    throw new ProtocolException("Target host missing");
                }
            }
            // toHostString gives the host name, followed by the port when one is set.
            request.addHeader("Host", target.toHostString());
        }
    }
}
