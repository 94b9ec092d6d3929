/*
 * Wraps a ResponseBody so its bytes are read through a ProgressSource, which reports every read to
 * the listener with the owning request. Content type and length come straight from the wrapped
 * body. source() builds the buffered wrapper once and caches it, so repeated calls share one read
 * position. The static getters let ProgressSource read these fields.
 */
package com.torbedor.net;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody wrappedBody;
    public final HttpEventListener listener;
    public BufferedSource bufferedSource;
    public HttpRequest request;

    public ProgressResponseBody(ResponseBody responseBody, HttpEventListener listener, HttpRequest request) {
        this.wrappedBody = responseBody;
        this.listener = listener;
        this.request = request;
    }

    public static HttpEventListener getListener(ProgressResponseBody body) {
        return body.listener;
    }

    public static ResponseBody getWrappedBody(ProgressResponseBody body) {
        return body.wrappedBody;
    }

    public static HttpRequest getRequest(ProgressResponseBody body) {
        return body.request;
    }

    @Override
    public MediaType contentType() {
        return wrappedBody.contentType();
    }

    @Override
    public long contentLength() {
        return wrappedBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(wrappedBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
