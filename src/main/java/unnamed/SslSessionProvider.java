/*
 * A Connection and InetConnection that also returns an SSLSession.
 */
package unnamed;

import javax.net.ssl.SSLSession;

public interface SslSessionProvider extends Connection, InetConnection {
   SSLSession getSslSession();
}
