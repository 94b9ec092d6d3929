/*
 * Contract for formatting HTTP message elements into a CharArrayBuffer: writeRequestLine takes an
 * ElementsHolder, writeHeader a RequestLine2, and each returns a CharArrayBuffer.
 */
package unnamed;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

/**
 * Formats message elements into a character buffer.
 */
public interface HttpRequestWriter {

    CharArrayBuffer writeRequestLine(CharArrayBuffer buffer,
                                  ElementsHolder requestline);

    CharArrayBuffer writeHeader(CharArrayBuffer buffer,
                                      RequestLine2 requestline);

}
