/*
 * Finds a certificate's issuer among a fixed set given at construction. transform looks up the
 * candidates whose subject equals the input's issuer name. It returns the first candidate whose
 * public key verifies the input's signature, or null if none does. Equality and hash code depend
 * only on the index contents.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * 按主题存放的证书，用于查找给定证书的签发者
 */
public final class CertificateIssuerIndex implements CertificateTransformer {
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public CertificateIssuerIndex(X509Certificate... certificates) {
        // Certificates with the same subject share one insertion-ordered set, so transform tries
        // them in constructor argument order. A certificate passed twice is stored once, because
        // sets drop duplicates by equals.
        for (X509Certificate certificate : certificates) {
            X500Principal principal = certificate.getSubjectX500Principal();
            Set<X509Certificate> temp = certsBySubject.get(principal);
            if (temp == null) {
                temp = new LinkedHashSet<>(1);
                certsBySubject.put(principal, temp);
            }
            temp.add(certificate);
        }
    }

    @Override
    public X509Certificate transform(X509Certificate input) {
        X500Principal issuer = input.getIssuerX500Principal();
        Set<X509Certificate> certificates = certsBySubject.get(issuer);
        if (certificates == null) return null; //未找到该签发者

        for (X509Certificate certificate : certificates) {
            PublicKey publicKey = certificate.getPublicKey();
            try {
                // verify throws when the signature does not match or the key cannot be used. Any
                // exception moves on to the next candidate, and null is returned after all of them
                // fail.
                input.verify(publicKey);
                return certificate;
            } catch (Exception e) {
                //无效的公共密钥 校验失败
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Two indexes are equal when they map the same subjects to equal certificate sets; map and
        // set equality ignore insertion order.
        return obj instanceof CertificateIssuerIndex && ((CertificateIssuerIndex) obj).certsBySubject.equals(certsBySubject);
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
