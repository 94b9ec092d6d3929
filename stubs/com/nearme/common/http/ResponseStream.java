package com.nearme.common.http;

import java.io.InputStream;

/*
 * Stand-in for the vendor common library's ResponseStream (com.nearme.common, not served): the
 * answer of one request, its length and body.
 */
public class ResponseStream {
    private final long contentLength;
    private final InputStream baseStream;

    public ResponseStream(long contentLength, InputStream baseStream) {
        this.contentLength = contentLength;
        this.baseStream = baseStream;
    }

    public InputStream getBaseStream() {
        return baseStream;
    }

    /** The Content-Length the server sent, or -1 when it sent none. */
    public long getContentLength() {
        return contentLength;
    }
}
