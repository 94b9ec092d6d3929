/*
 * Gives the port for an HTTP host: an explicit positive port wins; otherwise the scheme name,
 * compared case-insensitively, maps http to 80 and https to 443, and any other scheme throws
 * UnsupportedSchemeException.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.UnsupportedSchemeException;

public class DefaultSchemePortResolver implements PortResolver {

    public static final DefaultSchemePortResolver INSTANCE = new DefaultSchemePortResolver();

    @Override
    public int resolvePort(final HttpHost host) throws UnsupportedSchemeException {
        Args.notNull(host, "HTTP host");
        int port = host.getPort();
        // Zero or a negative port means no port was given, so the scheme default applies.
        if (port > 0) {
            return port;
        }
        final String name = host.getSchemeName();
        if (name.equalsIgnoreCase("http")) {
            return 80;
        } else if (name.equalsIgnoreCase("https")) {
            return 443;
        } else {
            throw new UnsupportedSchemeException(name + " protocol is not supported");
        }
    }
}
