/*
 * Serializes an HTTP request's head onto an output line buffer. handle first lets the subclass
 * write the head line, then formats each header from the message's iterator into one shared
 * character buffer and writes it, and ends with an empty line. The line buffer is reused for every
 * header and cleared for the terminator, so the writer keeps per-instance state between calls.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

public abstract class BaseMessageWriter<T extends HttpRequestInfo> implements RequestHandler2<T> {

    public final OutputLineBuffer     sessionBuffer;
    public final CharArrayBuffer      lineBuffer;
    public final MessageLineFormatter lineFormatter;

    @Deprecated
    public BaseMessageWriter(
            final OutputLineBuffer buffer,
            final MessageLineFormatter formatter,
            final ParameterStore params) {
        super();
        ArgChecks.notNull(buffer, "Session input buffer");
        this.sessionBuffer = buffer;
        this.lineBuffer = new CharArrayBuffer(128);
        // A null formatter falls back to the shared default formatter.
        this.lineFormatter = (formatter != null) ? formatter : DefaultLineFormatter.DEFAULT;
    }

    public abstract void writeHeadLine(T message) throws IOException;

    @Override
    public void handle(final T message) throws IOException, HttpException {
        ArgChecks.notNull(message, "HTTP message");
        writeHeadLine(message);
        NextItemIterator it = message.headerIterator();
        while (it.hasNext()) {
            final ElementsHolder header = it.getNextItem();
            this.sessionBuffer.writeCharBuffer(this.lineFormatter.writeRequestLine(lineBuffer, header));
        }
        // an empty line ends the header block
        this.lineBuffer.clear();
        this.sessionBuffer.writeCharBuffer(this.lineBuffer);
    }

}
