/*
 * Forwards each read to the delegate source, then sends the listener event 4 with the bytes just
 * read and the wrapped body's total length.
 */
package com.torbedor.net;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody responseBody;

    public ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // At end of stream super.read returns -1, so the last event carries -1 as bytesRead;
        // totalBytes is also -1 when the length is unknown.
        final long bytesRead = super.read(sink, byteCount);
        if (ProgressResponseBody.getListener(responseBody) != null) {
            ProgressEvent progressInfo = new ProgressEvent();
            progressInfo.totalBytes = (int) ProgressResponseBody.getWrappedBody(responseBody).contentLength();
            progressInfo.bytesRead = (int) bytesRead;
            ProgressResponseBody.getListener(responseBody).onHttpEvent(ProgressResponseBody.getRequest(responseBody), 4, progressInfo);
        }

        return bytesRead;
    }
}
