/*
 * Holds an immutable HTTP response: the status code, the headers, the content length and an
 * optional body stream. The two-argument constructor marks the body as absent, with a length of -1
 * and a null stream.
 */
package unnamed;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class HttpResult {
    public final int code;
    public final List<Header3> headers;
    public final int contentLength;
    public final InputStream body;

    public HttpResult(int code, List<Header3> headers) {
        this(code, headers, -1, null);
    }

    public HttpResult(int code, List<Header3> headers, int contentLength, InputStream body) {
        this.code = code;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }

    public final InputStream getBody() {
        return body;
    }

    public final int getContentLength() {
        return contentLength;
    }

    public final List<Header3> getHeaders() {
        // Callers get a read-only view of the header list.
        return Collections.unmodifiableList(headers);
    }

    public final int getCode() {
        return code;
    }
}
