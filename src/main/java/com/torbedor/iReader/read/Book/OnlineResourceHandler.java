/*
 * Serves resources of the book opened by an OnlineBookReader to an output stream as HTTP-style
 * responses, selected by the "path" query parameter of the URI. The stream comes from the layout
 * core's createResStream and is kept in the reader's resourceStream field. A negative offset sends
 * the whole resource after a plain header; otherwise a range header is written and the bytes from
 * offset up to the capped end are copied. In the ranged case each read fills up to the whole
 * 10240-byte buffer, and only the part still owed is written. writeFrame returns false on all
 * paths.
 */
package com.torbedor.iReader.read.Book;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

import unnamed.MediaExporter;
import unnamed.ResourceResponseWriter;

public class OnlineResourceHandler implements MediaExporter{
    public final OnlineBookReader loader;

    public OnlineResourceHandler(OnlineBookReader loader) {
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
    public boolean writeFrame(OutputStream output, String uri, int offset, int end) throws IOException {
        String path = Uri.parse(uri).getQueryParameter("path");
        // An empty or absent path gets the default response and no stream is opened.
        if (path == null || path.equals("")) {
            ResourceResponseWriter.writeDefaultResponse(output, uri);
            return false;
        }
        String mimeType = ResourceResponseWriter.getMimeType(path);
        int read = 0;
        byte[] buffer = new byte[10240];
        loader.resourceStream = loader.mLayoutCore.createResStream(path);
        int total = loader.resourceStream.available();
        if (offset < 0) {
            ResourceResponseWriter.writeHeader(output, loader.resourceStream.available(), mimeType);
            while (true) {
                read = loader.resourceStream.read(buffer);
                if (read > 0) {
                    output.write(buffer, 0, read);
                } else {
                    output.flush();
                    output.close();
                    return false;
                }
            }
        } else {
            loader.resourceStream.skip((long) offset);
            // The end is capped at the available byte count. Example: 1000 bytes available, offset
            // 200, end 500 gives a header length of 300 and a byte count of 300 left to copy.
            if (end <= total) {
                total = end;
            }
            ResourceResponseWriter.writeRangeHeader(output, (total - offset), mimeType, offset, total, loader.resourceStream.available());
            total -= offset;
            while (total > 0) {
                read = loader.resourceStream.read(buffer);
                output.write(buffer, 0, Math.min(read, total));
                total -= read;
            }
            output.flush();
            output.close();
            return false;
        }
    }
}
