/*
 * Defines callbacks for the stages of an HTTP call: start and end, DNS lookup, socket connect and
 * TLS handshake, connection acquire and release, request and response headers and bodies, and
 * failures. Every method has an empty body, so a subclass overrides only the events it needs. NONE
 * reacts to nothing. listenerFactory wraps one listener so that the same instance is handed out
 * for any call.
 */
package unnamed;

import com.bytedance.sdk.a.b.w_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public abstract class ConnectionEventListener {

    /**
     * Produces the listener for a given call; an implementation may return a new listener per call
     * or a shared one.
     */
    public interface ListenerFactory {
        ConnectionEventListener createListener(Call2 call);
    }

    public static final ConnectionEventListener NONE = new ConnectionEventListener() {
    };

    /**
     * The call argument is ignored, so every call made through this factory reports to this single
     * listener.
     */
    public static ListenerFactory listenerFactory(final ConnectionEventListener listener) {
        return new ListenerFactory() {
            @Override
            public ConnectionEventListener createListener(Call2 call) {
                return listener;
            }
        };
    }

    public void callStart(Call2 call) {
    }

    public void dnsStart(Call2 call, String domainName) {
    }

    public void dnsEnd(Call2 call, String domainName, List<InetAddress> inetAddressList) {
    }

    public void connectStart(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    public void secureConnectStart(Call2 call) {
    }

    public void secureConnectEnd(Call2 call, Handshake handshake) {
    }

    public void connectEnd(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy,
                           w_2 protocol) {
    }

    public void connectFailed(Call2 call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              w_2 protocol, IOException ioe) {
    }

    public void connectionAcquired(Call2 call, Connection connection) {
    }

    public void connectionReleased(Call2 call, Connection connection) {
    }

    public void requestHeadersStart(Call2 call) {
    }

    public void requestHeadersEnd(Call2 call, Request2 request) {
    }

    public void requestBodyStart(Call2 call) {
    }

    public void requestBodyBytes(Call2 call, long byteCount) {
    }

    public void responseHeadersStart(Call2 call) {
    }

    public void responseHeadersEnd(Call2 call, Response2 response) {
    }

    public void responseBodyStart(Call2 call) {
    }

    public void responseBodyBytes(Call2 call, long bytesRead) {
    }

    public void callEnd(Call2 call) {
    }

    /**
     * Receives the IOException that ended the call, as opposed to connectFailed, which reports one
     * failed connect attempt with its address and proxy.
     */
    public void callFailed(Call2 call, IOException ioe) {
    }
}
