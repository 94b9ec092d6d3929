/*
 * Serves resources of the book opened by a ZyEpubBookReader to an output stream as HTTP-style
 * responses, selected by the "path" query parameter of the requested URI. The resource stream
 * comes from the layout core's createResStream and is stored in the reader's resourceStream field.
 * A negative start sends the whole resource after a plain header; otherwise a range header is
 * written and only the requested span is copied. The output is flushed and closed on every path
 * that writes a body, and writeFrame returns false in all cases.
 */
package com.torbedor.iReader.read.Book;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

import unnamed.MediaExporter;
import unnamed.ResourceResponseWriter;

public class EpubResourceHandler implements MediaExporter {
    public final ZyEpubBookReader loader;

    public EpubResourceHandler(ZyEpubBookReader loader) {
        this.loader = loader;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public boolean isReady() {
        // Ready only once the reader's layout core reports the book as opened.
        return loader.mLayoutCore.isBookOpened();
    }

    @Override
    public boolean writeFrame(OutputStream out, String uri, int start, int end) throws IOException {
        String path = Uri.parse(uri).getQueryParameter("path");
        // An empty or absent path gets the default response and no resource stream is created.
        if (path == null || path.equals("")) {
            ResourceResponseWriter.writeDefaultResponse(out, uri);
            return false;
        }
        String mimeType = ResourceResponseWriter.getMimeType(path);
        int read = 0;
        byte[] buffer = new byte[10240];
        loader.resourceStream = loader.mLayoutCore.createResStream(path);
        int total = loader.resourceStream.available();
        if (start < 0) {
            ResourceResponseWriter.writeHeader(out, loader.resourceStream.available(), mimeType);
            while (true) {
                read = loader.resourceStream.read(buffer);
                if (read > 0) {
                    out.write(buffer, 0, read);
                } else {
                    out.flush();
                    out.close();
                    return false;
                }
            }
        } else {
            loader.resourceStream.skip((long) start);
            // The end is capped at the available byte count. Example: 1000 bytes available, start
            // 200, end 500 gives a header length of 300, and 300 bytes are copied in chunks of at
            // most 10240.
            if (end <= total) {
                total = end;
            }
            ResourceResponseWriter.writeRangeHeader(out, total - start, mimeType, start, total, loader.resourceStream.available());
            total -= start;
            while (total > 0) {
                read = loader.resourceStream.read(buffer, 0, Math.min(buffer.length, total));
                out.write(buffer, 0, read);
                total -= read;
            }
            out.flush();
            out.close();
            return false;
        }
    }
}
