package unnamed;

import cz.msebera.android.httpclient.conn.ssl.AbstractVerifier;

/*
 * Host name verifier that accepts every host.
 */
@Deprecated
public class AllowAllHostnameVerifier extends AbstractVerifier {
    static {
        new AllowAllHostnameVerifier();
    }

    @Override
    public final void verify(final String host, String [] cns, String [] subjectAlts) {
    }

    @Override
    public final String toString() { 
        return "ALLOW_ALL"; 
    }
}
