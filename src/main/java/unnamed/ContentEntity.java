/*
 * Describes a content body that can be read as an InputStream or written to an OutputStream, with
 * its length, type, encoding, and repeatable, chunked and streaming flags.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ContentEntity {
    boolean isRepeatable();

    boolean isChunked();

    long getContentLength();

    ElementsHolder getContentType();

    ElementsHolder getContentEncoding();

    InputStream getContent() throws IOException, UnsupportedOperationException;

    void writeTo(OutputStream outputStream) throws IOException;

    boolean isStreaming();

    @Deprecated
    void consumeContent() throws IOException;
}
