/*
 * Wraps an OkHttp response body so that its content passes through a ProgressSource, which reports
 * read progress to the shared listener list; the content type and length come straight from the
 * wrapped body.
 */
package unnamed;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody2 extends ResponseBody {

    public List<ImageLoadListener4> listeners;
    public ResponseBody responseBody;
    public BufferedSource bufferedSource;

    public ProgressResponseBody2(List<ImageLoadListener4> listeners, ResponseBody responseBody) {
        super();
        this.listeners = listeners;
        this.responseBody = responseBody;
    }

    public static List<ImageLoadListener4> getListeners(ProgressResponseBody2 body) {
        return body.listeners;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped, buffered source is created once and reused, so all reads go through one
        // ProgressSource and its byte count keeps adding up.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

}
