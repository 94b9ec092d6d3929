package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Dns lookup interface.
 */
public interface DnsLookup {
    /**
     * Resolves the given host name to its IP addresses.
     *
     * @throws UnknownHostException if the host name cannot be resolved
     */
    public InetAddress[] lookup(String hostname) throws UnknownHostException;
}
