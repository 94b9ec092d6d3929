/*
 * OkHttp interceptor that gzip-compresses request bodies. intercept sends requests with no body,
 * or with a non-empty DisableGzip header, unchanged. Other bodies are wrapped first by gzipBody
 * and then by bufferBody, so compression runs before sending and the compressed size can be set as
 * Content-Length.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements ChainInterceptor {
    /**
     * Writes body into memory once here, which is where any compression in body actually runs.
     * Later writeTo calls replay a snapshot, so the body can be written repeatedly and
     * contentLength is exact.
     */
    public final RequestBody bufferBody(final RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.snapshot());
            }
        };
    }

    /**
     * Compresses lazily as it is written, so the length is unknown and reported as -1. Closing
     * gzipSink is what flushes the gzip trailer.
     */
    public final RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                return -1;
            }
        };
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request originalRequest = request.newBuilder().build();
        // The DisableGzip header stays on the request that is sent.
        if (originalRequest.body() == null || !TextUtils.isEmpty(request.header("DisableGzip"))) {
            return chain.proceed(originalRequest);
        }
        // The buffer must wrap the gzip body and not the reverse. That way contentLength reports
        // the compressed byte count that goes into Content-Length, rather than -1.
        RequestBody gzipRequestBody = bufferBody(gzipBody(originalRequest.body()));
        // The request is rebuilt with its original method and the compressed body.
        Request gzipRequest = originalRequest.newBuilder().method(originalRequest.method(), gzipRequestBody).header("Content-Encoding", "gzip")
                .header("Content-Length", String.valueOf(gzipRequestBody.contentLength()))
                .build();
        return chain.proceed(gzipRequest);
    }
}
