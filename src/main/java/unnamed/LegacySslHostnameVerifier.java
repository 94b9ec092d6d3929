package unnamed;

import java.io.IOException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

/**
 * A HostnameVerifier with additional checks for an SSL socket and for certificate names.
 */
@Deprecated
public interface LegacySslHostnameVerifier extends HostnameVerifier {

    /**
     * Checks whether the given SSL socket is acceptable for the host.
     *
     * @param host the host to which the client would connect.
     * @param ssl the SSL socket to check.
     * @throws IOException if the socket is rejected.
     */
    void verifySocket(String host, SSLSocket ssl) throws IOException;

    /**
     * Checks whether the given certificate names are acceptable for the host.
     *
     * @param host the host to which the client would connect.
     * @param cns the common name components of the remote server's certificate.
     * @param subjectAlts the subject alternative names of the remote server's certificate.
     * @throws SSLException if the certificate is rejected.
     */
    void verifyCertificates(String host, String[] cns, String[] subjectAlts) throws SSLException;
}
