/*
 * Declares a single check that decides whether a certificate chain is trusted.
 */
package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public interface CertificateChecker {
    boolean isTrustedChain(X509Certificate[] chain, String authType) throws CertificateException;
}
