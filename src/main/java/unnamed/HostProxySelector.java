package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * A proxy selector that connects directly to a single host and port and delegates all other requests.
 */
public class HostProxySelector extends ProxySelector {
    /**
     * Returned for the configured host so that it connects without any proxy.
     */
    public static final List<Proxy> NO_PROXIES = Arrays.asList(Proxy.NO_PROXY);

    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public HostProxySelector(ProxySelector delegate, String host, int port) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
        Checks.checkNotNull(host);
        this.host = host;
        this.port = port;
    }

    /**
     * Install an instance of this class for {@code host} and {@code port}.
     */
    public static void install(String host, int port) {
        // Wraps whatever default is installed, so calling install twice chains two selectors.
        ProxySelector selector = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(selector, host, port));
    }

    /**
     * Failures are forwarded even for the direct host.
     */
    @Override public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        delegate.connectFailed(uri, address, failure);
    }

    @Override public List<Proxy> select(URI uri) {
        // An exact, case-sensitive host match is needed. URI.getPort returns -1 when no port is
        // written, so such URIs fall through to the delegate.
        boolean proxied = host.equals(uri.getHost()) && port == uri.getPort();
        return proxied ? NO_PROXIES : delegate.select(uri);
    }
}
