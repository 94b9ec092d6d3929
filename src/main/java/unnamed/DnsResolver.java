package unnamed;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Resolves host names to IP addresses.
 */
@Deprecated
public interface DnsResolver {
    /**
     * Returns the IP address of {@code hostname}.
     */
    InetAddress resolveHost(String hostname) throws IOException;
}
