package unnamed;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * A record of a TLS handshake. For HTTPS clients, the client is <i>local</i>
 * and the remote server is its <i>peer</i>.
 *
 * <p>This value object describes a completed handshake. It does not identify
 * which cipher suites this client supports nor which TLS versions it attempted
 * to use.
 */
public final class Handshake2 {
    public final com.bytedance.sdk.a.b.ad_2 tlsVersion;
    public final CipherSuite2 cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;

    public Handshake2(com.bytedance.sdk.a.b.ad_2 tlsVersion, CipherSuite2 cipherSuite,
                      List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    /**
     * Creates a handshake record from the cipher suite, protocol and certificates
     * of {@code session}.
     */
    public static Handshake2 fromSession(SSLSession session) {
        String cipherSuiteString = session.getCipherSuite();
        if (cipherSuiteString == null) throw new IllegalStateException("cipherSuite == null");
        CipherSuite2 cipherSuite = CipherSuite2.fromName(cipherSuiteString);

        String tlsVersionString = session.getProtocol();
        if (tlsVersionString == null) throw new IllegalStateException("tlsVersion == null");
        com.bytedance.sdk.a.b.ad_2 tlsVersion = com.bytedance.sdk.a.b.ad_2.a(tlsVersionString);

        Certificate[] peerCertificates;
        try {
            peerCertificates = session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            peerCertificates = null;
        }
        List<Certificate> peerCertificatesList = peerCertificates != null
                ? HostUtils.immutableList(peerCertificates)
                : Collections.<Certificate>emptyList();

        Certificate[] localCertificates = session.getLocalCertificates();
        List<Certificate> localCertificatesList = localCertificates != null
                ? HostUtils.immutableList(localCertificates)
                : Collections.<Certificate>emptyList();

        return new Handshake2(tlsVersion, cipherSuite, peerCertificatesList,
                localCertificatesList);
    }


    /**
     * Returns the TLS cipher suite used to secure this connection.
     */
    public CipherSuite2 getCipherSuite() {
        return cipherSuite;
    }

    /**
     * Returns a list of certificates identifying the remote peer. The result is
     * empty if the peer was not authenticated.
     */
    public List<Certificate> getPeerCertificates() {
        return peerCertificates;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Handshake2)) return false;
        Handshake2 that = (Handshake2) other;
        return (tlsVersion.equals(that.tlsVersion)
                && this.cipherSuite.equals(that.cipherSuite)
                && this.peerCertificates.equals(that.peerCertificates)
                && this.localCertificates.equals(that.localCertificates));
    }

    @Override
    public int hashCode() {
        return (((527 + tlsVersion.hashCode()) * 31 +
                cipherSuite.hashCode()) * 31 +
                peerCertificates.hashCode()) * 31 +
                localCertificates.hashCode();
    }

}
