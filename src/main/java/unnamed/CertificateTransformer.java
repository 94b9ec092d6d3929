/*
 * Declares a single hook that maps one X509 certificate to another.
 */
package unnamed;

import java.security.cert.X509Certificate;

/**
 * 接收一个{@link X509Certificate}类型的证书，
 * 然后返回一个转换过后的证书。
 */
public interface CertificateTransformer {
    X509Certificate transform(X509Certificate cert);
}
