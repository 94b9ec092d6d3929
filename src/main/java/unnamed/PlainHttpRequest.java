/*
 * HTTP request built from a request line. The method and URI are copied out at construction, and
 * the protocol version is always read through getRequestLine. If requestLine is later set to null,
 * getRequestLine rebuilds it from the stored method and URI with HTTP/1.1.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.message.BasicRequestLine;

public class PlainHttpRequest extends BaseHttpMessage implements HttpRequestHolder {

    public final String method;
    public final String uri;

    public RequestLine2 requestLine;

    public PlainHttpRequest(final String method , final String uri , final ProtocolVersion version) {
        this(new BasicRequestLine(method, uri, version));
    }

    public PlainHttpRequest(final RequestLine2 requestline) {
        super();
        ArgChecks.notNull(requestline, "Request line");
        this.requestLine = requestline;
        this.method = requestline.getMethod();
        this.uri = requestline.getUri();
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return getRequestLine().getProtocolVersion();
    }

    @Override
    public RequestLine2 getRequestLine() {
        if (requestLine == null) {
            requestLine = new BasicRequestLine(method, uri, HttpVersion.HTTP_1_1);
        }
        return requestLine;
    }

    @Override
    public String toString() {
        // Prints the method, the URI and the header group's own string form, separated by spaces.
        return method + " " + uri + " " + headergroup;
    }
}
