/*
 * Gives the port for an HTTP host, or throws UnsupportedSchemeException when its scheme is not
 * supported.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.UnsupportedSchemeException;

public interface PortResolver {
    int resolvePort(HttpHost host) throws UnsupportedSchemeException;
}
