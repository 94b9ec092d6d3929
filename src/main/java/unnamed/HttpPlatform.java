/*
 * Default platform hooks for an HTTP client: a plain socket connect, no TLS extensions or protocol
 * selection, cleartext always permitted, logging through java.util.logging, and certificate chain
 * cleaning built from a trust manager's accepted issuers. The shared instance is chosen once at
 * class load by findPlatform. Subclasses returned from there can replace these hooks.
 */
package unnamed;

import com.bytedance.sdk.a.b.w_2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public class HttpPlatform {
    public static final HttpPlatform platform = findPlatform();

    public static HttpPlatform getPlatform() {
        return platform;
    }

    public void connect(Socket socket, InetSocketAddress address, int connectTimeout)
            throws IOException {
        socket.connect(address, connectTimeout);
    }

    public String getSelectedProtocol(SSLSocket socket) {
        return null;
    }

    public void configureTlsExtensions(
            SSLSocket sslSocket, String hostname, List<w_2> protocols) {
    }

    public void afterHandshake(SSLSocket sslSocket) {
    }

    public boolean isCleartextTrafficPermitted(String hostname) {
        return true;
    }

    public static final Logger logger = Logger.getLogger(HttpClient2.class.getName());

    // Level 5 is logged as a warning, everything else as info.
    public void log(int level, String message, Throwable t) {
        Level logLevel = level == 5 ? Level.WARNING : Level.INFO;
        logger.log(logLevel, message, t);
    }

    public Object createAllocationStackTrace(String connectionPool) {
        // A Throwable is captured only when FINE logging is enabled, so no stack is recorded
        // otherwise; logLeakWarning treats a null here as the cue to append advice on enabling
        // FINE.
        return logger.isLoggable(Level.FINE) ? new Throwable(connectionPool) : null;
    }

    public void logLeakWarning(String message, Object stackTrace) {
        String logMessage;
        if (stackTrace == null) {
            logMessage = message + " To see where this was allocated, "
                    + "set the OkHttpClient logger level to FINE: "
                    + "Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
        } else {
            logMessage = message;
        }
        // Level 5 sends the leak message out as a warning.
        log(5, logMessage, (Throwable) stackTrace);
    }

    /**
     * Writes each protocol name as one length byte followed by the name, skipping HTTP_1_0. For
     * example, a 6-character name becomes the byte 6 followed by those 6 characters. The length
     * counts characters, which matches the UTF-8 byte count only for ASCII names.
     */
    public static byte[] encodeProtocols(List<w_2> protocols) {
        Buffer2 buffer = new Buffer2();
        for (int i = 0, size = protocols.size(); i < size; i++) {
            w_2 protocol = protocols.get(i);
            if (protocol == w_2.HTTP_1_0) continue;
            buffer.writeByte(protocol.toString().length());
            buffer.writeUtf8(protocol.toString());
        }
        return buffer.readByteArray();
    }

    /**
     * Applies the same HTTP_1_0 filter as encodeProtocols but returns the names as strings,
     * preserving their order.
     */
    public static List<String> toProtocolNames(List<w_2> protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            w_2 protocol = protocols.get(i);
            if (protocol == w_2.HTTP_1_0) continue;
            names.add(protocol.toString());
        }
        return names;
    }

    public CertificateTransformer createTrustRootIndex(X509TrustManager trustManager) {
        return new CertificateIssuerIndex(trustManager.getAcceptedIssuers());
    }

    public CertificateChainCleaner createCertificateChainCleaner(X509TrustManager trustManager) {
        // The cleaner is built on an issuer index made from the trust manager's accepted issuers.
        return new TrustRootChainCleaner(createTrustRootIndex(trustManager));
    }

    /**
     * The first variant whose buildIfSupported returns non-null wins, tried in the order Android,
     * JDK, Conscrypt; the base class is the fallback, so the result is never null.
     */
    public static HttpPlatform findPlatform() {
        HttpPlatform android = AndroidPlatform.buildIfSupported();
        if (android != null) return android;
        JdkPlatform jdk9 = JdkPlatform.buildIfSupported();
        if (jdk9 != null) return jdk9;
        HttpPlatform conscrypt = ConscryptPlatform.buildIfSupported();
        if (conscrypt != null) return conscrypt;
        return new HttpPlatform();
    }
}
