package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Serves the resources (images, styles) of an open book to the reader's local page server: it
 * says whether the book is ready and fully available, and writes the bytes of one resource URI
 * (a byte range) to the response stream.
 */
public interface MediaExporter {
    boolean isFinished();

    boolean isReady();

    boolean writeFrame(OutputStream out, String uri, int start, int end) throws IOException;
}
