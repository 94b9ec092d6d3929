package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A certificate chain cleaner that uses a {@link CertificateTransformer} to order certificates and
 * eliminate those that don't have a trusted signer.
 */
public final class TrustRootChainCleaner extends CertificateChainCleaner {
  public final CertificateTransformer trustRootIndex;

  public TrustRootChainCleaner(CertificateTransformer trustRootIndex) {
    this.trustRootIndex = trustRootIndex;
  }

  /**
   * The leaf is always kept. Each step appends either a trusted certificate or the certificate in
   * the chain that signed the last one. The walk ends at a self-signed trusted certificate, or at
   * the end of the chain once any trusted one was seen. There are at most 9 steps. An empty chain
   * makes removeFirst throw.
   */
  @Override public List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException {
    Deque<Certificate> queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    result.add(queue.removeFirst()); // The first certificate is always included.

    boolean foundTrustedCertificate = false;

    followIssuerChain:
    for (int c = 0; c < 9; c++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      X509Certificate trustedCert = trustRootIndex.transform(toVerify);
      if (trustedCert != null) {
        // We've reached a trusted certificate. Use it.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }
        if (isSignedBy(trustedCert, trustedCert)) {
          return result; // The self-signed certificate is a root CA. We're done.
        }
        // A trusted certificate that is not self-signed is itself verified next, walking on toward
        // a root.
        foundTrustedCertificate = true;
        continue;
      }

      // Search for the certificate in the chain that signed this certificate. This is typically the
      // next element in the chain, so we'll try that first.
      for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
        X509Certificate signingCert = (X509Certificate) i.next();

        if (isSignedBy(toVerify, signingCert)) {
          i.remove();
          result.add(signingCert);
          continue followIssuerChain;
        }
      }

      // We've reached the end of the chain presented and we still don't have a trust anchor.
      if (foundTrustedCertificate) {
        return result;
      }

      throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
    }

    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  /**
   * Equality and hash depend only on the trust index.
   */
  @Override public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof TrustRootChainCleaner
        && ((TrustRootChainCleaner) other).trustRootIndex.equals(trustRootIndex);
  }

  @Override public int hashCode() {
    return trustRootIndex.hashCode();
  }

  /**
   * The issuer/subject comparison is a cheap filter before the signature check. Any verification
   * failure counts as "not signed by".
   */
  public final boolean isSignedBy(X509Certificate toVerify, X509Certificate signingCert) {
    if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
      return false;
    }

    try {
      toVerify.verify(signingCert.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }

}
