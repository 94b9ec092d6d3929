package unnamed;

import cz.msebera.android.httpclient.conn.ssl.AbstractVerifier;

import javax.net.ssl.SSLException;

/*
 * Despite the name, checks the host against the certificate's names, a wildcard matching sub-domains.
 */
@Deprecated
public class AllowAllHostnameVerifier extends AbstractVerifier {
    static {
        new AllowAllHostnameVerifier();
    }

    @Override
    public final void verify(final String host, String [] cns, String [] subjectAlts) throws SSLException {
        verify(host, cns, subjectAlts, false);
    }

    @Override
    public final String toString() { 
        return "ALLOW_ALL"; 
    }
}
