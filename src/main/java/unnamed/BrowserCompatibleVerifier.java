/*
 * Hostname verifier that checks a host against certificate common names and subject alternative
 * names through AbstractVerifier, and names itself BROWSER_COMPATIBLE.
 */
package unnamed;

import javax.net.ssl.SSLException;
import cz.msebera.android.httpclient.conn.ssl.AbstractVerifier;

/**
 * Hostname verifier reported as BROWSER_COMPATIBLE.
 */
@Deprecated
public class BrowserCompatibleVerifier extends AbstractVerifier {

    static {
        new BrowserCompatibleVerifier();
    }

    @Override
    public final void verify(String host, String[] cns,
                             String[] subjectAlts) throws SSLException {
        // The false flag selects AbstractVerifier's non-strict wildcard matching, so a wildcard
        // name may also cover deeper subdomains.
        verify(host, cns, subjectAlts, false);
    }

    @Override
    public final String toString() { return "BROWSER_COMPATIBLE"; }

}
