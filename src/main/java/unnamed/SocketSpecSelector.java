package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * Selects a configuration for an HTTPS connection from a list of connection
 * specs, and prepares the socket to use that configuration. Callers should
 * invoke {@link #configureSocket} before the TLS handshake to
 * configure the socket, and {@link #shouldRetry} after a failed TLS
 * handshake to check for required retries.
 *
 * <p>Instances of this class represent a unique path through the set of
 * configurations. The same instance should be used to configure the same
 * socket, and can be used with different sockets only if they are to be
 * configured identically.
 */
public final class SocketSpecSelector {
  public final List<ConnectionSpec> specs;
  public boolean fallbackCompatible;
  /**
   * Index of the next spec to try. It only grows, so each call moves further down the list.
   */
  public int nextIndex = 0;
  public boolean fallback;

  public SocketSpecSelector(List<ConnectionSpec> connectionSpecs) {
    this.specs = connectionSpecs;
  }

  /**
   * Configures the supplied {@code socket} with the next compatible spec.
   *
   * <p>Returns the {@link ConnectionSpec} to use.
   *
   * @param socket ssl socket
   */
  public ConnectionSpec configureSocket(SSLSocket socket) throws IOException {
    ConnectionSpec tlsOnly = null;
    // Starts at nextIndex, so a retry never reuses a spec that was already tried. Example: with
    // specs A, B, C and A incompatible, the first call picks B and sets nextIndex to 2.
    for (int i = nextIndex, size = specs.size(); i < size; i++) {
      ConnectionSpec c = specs.get(i);
      if (c.isCompatible(socket)) {
        tlsOnly = c;
        nextIndex = i + 1;
        break;
      }
    }
    if (tlsOnly == null) {
      // No remaining spec is supported by this socket.
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + fallback
              + ", modes=" + specs
              + ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
    }

    // Decided before the handshake, so shouldRetry knows whether any spec is left to fall back to.
    fallbackCompatible = hasLaterCompatibleSpec(socket);

    // fallback becomes true once shouldRetry has run, so later configurations are applied as
    // fallback attempts.
    ConnectionBridge.instance.applyTlsConfig(tlsOnly, socket, fallback);

    return tlsOnly;
  }


  public final boolean hasLaterCompatibleSpec(SSLSocket socket) {
    for (int i = nextIndex, size = this.specs.size(); i < size; i++) {
      ConnectionSpec c = specs.get(i);
      if (c.isCompatible(socket)) {
        return true;
      }
    }
    return false;
  }

  /**
   * {@code e} must be the IOException thrown from the socket
   * factory immediately following the SSL handshake.
   *
   * @return true if the connection should be retried after fallback to TLS if
   * suitable; otherwise false.
   */
  public boolean shouldRetry(IOException e) {
    // Set even when no retry follows, so the next configureSocket and its error message report the
    // fallback state.
    this.fallback = true;
    if (!fallbackCompatible) return false;

    // Protocol errors and interruptions are not retried.
    if (e instanceof ProtocolException) return false;
    if (e instanceof InterruptedIOException) return false;
    if (e instanceof SSLHandshakeException) {
      // A certificate failure is not retried.
      if (e.getCause() instanceof CertificateException) {
        return false;
      }
    }
    if (e instanceof SSLPeerUnverifiedException) return false;
    // Only handshake and SSL protocol errors are retried. A plain IOException is not.
    return e instanceof SSLHandshakeException || e instanceof SSLProtocolException;
  }
}
