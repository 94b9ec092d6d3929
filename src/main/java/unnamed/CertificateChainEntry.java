/*
 * Pairs a private key type with an X.509 certificate chain. Only the key type is null-checked.
 * `toString` renders the pair as the type, a colon, then the chain's array text.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Arrays;

@Deprecated
public final class CertificateChainEntry {
    public final X509Certificate[] certificateChain;
    public final String keyType;

    public CertificateChainEntry(String keyType, X509Certificate[] certificateChain) {
        ArgumentChecks.checkNotNull((Object) keyType, "Private key type");
        this.keyType = keyType;
        // The chain array is stored as passed and may be null; `toString` then prints "null" after
        // the colon.
        this.certificateChain = certificateChain;
    }

    public String toString() {
        return this.keyType + ":" + Arrays.toString(this.certificateChain);
    }
}
