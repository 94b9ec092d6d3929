package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves through InetAddress.getAllByName, so an unresolvable host raises UnknownHostException.
 */
public class SystemDnsResolver implements DnsLookup {
    // An instance is created when the class loads; it is not kept
    static {
        new SystemDnsResolver();
    }

    @Override
    public InetAddress[] lookup(String str) throws UnknownHostException {
        return InetAddress.getAllByName(str);
    }
}
